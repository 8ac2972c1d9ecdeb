/*
 * Set of up to eight bit flags stored in one byte, with merge, overlap test, equality test, copy
 * and clear.
 */
package com.bradario.dungeon.util;

public class BitFlags {
    public byte flags;
    public BitFlags(int flags) {
        // Only the low 8 bits are kept; 0x1FF becomes 0xFF, which reads as -1 in the signed byte.
        this.flags = (byte) flags;
    }

    public void mergeFlags(BitFlags other) {
        flags |= other.flags;
    }

    public boolean hasAnyFlag(BitFlags other) {
        return intersects(other);
    }


    public boolean intersects(BitFlags other) {
        return (other.flags & flags) != 0;
    }

    public boolean differs(BitFlags other) {
        return flags != other.flags;
    }

    public boolean hasSameFlags(BitFlags other) {
        // Gives the same result as !differs.
        return (flags ^ other.flags) == 0;
    }

    public void copyFlags(BitFlags other) {
        flags = other.flags;
    }

    public void clearFlags() {
        flags = 0;
    }
}
