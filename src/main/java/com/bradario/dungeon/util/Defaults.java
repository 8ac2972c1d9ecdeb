package com.bradario.dungeon.util;

/**
 * Shared default fraction, 0.5.
 */
public final class Defaults {
    public static float defaultHalf = 0.5f;
}
