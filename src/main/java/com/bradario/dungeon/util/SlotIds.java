/*
 * Two integer slot ids, 0 and 1, as mutable static fields.
 */
package com.bradario.dungeon.util;

public final class SlotIds {
    public static int slotNone = 0;
    public static int slotOne = 1;
}
