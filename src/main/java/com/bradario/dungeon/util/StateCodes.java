/*
 * Three integer aim and shot mode codes, 0 to 2, as static fields.
 */
package com.bradario.dungeon.util;

public final class StateCodes {
    public static int autoAim = 0;
    public static int handAim = 1;
    public static int autoShot = 2;
}
