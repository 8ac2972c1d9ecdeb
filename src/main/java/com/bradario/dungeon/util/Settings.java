/*
 * One integer setting, 2, kept in a mutable public static field.
 */
package com.bradario.dungeon.util;

public final class Settings {
    public static int settingTwo = 2;
}
