package com.bradario.dungeon.util;

/**
 * Shared integer state codes; the fields are mutable statics.
 */
public final class StateCodes {
    public static int stateNone = 0;
    public static int stateOne = 1;
    public static int stateTwo = 2;
}
