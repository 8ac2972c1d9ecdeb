package com.bradario.dungeon.flags;

/** Switches that the debug menu sets for the running game. */
public class GameFlags {
    /** Set by the debug menu's fast start. */
    public static boolean fastStart = false;
}
