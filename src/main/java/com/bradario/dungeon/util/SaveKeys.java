/*
 * Named string keys such as "val" and "uplv", held in mutable public static fields rather than
 * constants.
 */
package com.bradario.dungeon.util;

public final class SaveKeys {
    public static String nameKey = "name";
    public static String valueKey = "val";
    public static String upKey = "up";
    public static String upLevelKey = "uplv";
    public static String hiddenKey = "hidden";
    public static String upgradePerLevelKey = "upgradePerLevel";
    public static String typeKey = "type";
}
