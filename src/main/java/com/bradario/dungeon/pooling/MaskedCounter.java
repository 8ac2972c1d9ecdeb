/*
 * Long counter whose field holds the value XORed with a fixed key. setValue masks and getValue
 * unmasks, since applying the same XOR twice restores the number.
 */
package com.bradario.dungeon.pooling;

import com.bradario.dungeon.storage.MapSerializer;

public class MaskedCounter {
    public static MapSerializer<MaskedCounter> serializer = new MaskedCounterSerializer();
    private long key = 34635654756834l;
    long value;

    public MaskedCounter() {
        setValue(0);
    }

    public void setValue(long value) {
        this.value = value ^ key;
    }

    public void increment() {
        add(1);
    }

    public long getValue() {
        return value ^ key;
    }

    public MaskedCounter(long value) {
        setValue(value);
    }

    /**
     * Unmasks, adds, then masks again; overflow wraps as in plain long addition.
     */
    public void add(long i) {
        setValue(getValue()+i);
    }
}
