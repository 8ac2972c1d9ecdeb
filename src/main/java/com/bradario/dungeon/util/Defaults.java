package com.bradario.dungeon.util;

/**
 * Default music and sound volume, 0.5.
 */
public final class Defaults {
    public static float defaultVolume = 0.5f;
}
