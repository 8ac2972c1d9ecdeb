/*
 * Keeps a short unless it is below -1: -2 gives the default, while -1 and 0 are kept.
 */
package com.bradario.dungeon.entity;

public class ShortUtils {

    public static short selectIfBelowNegativeOne(short value, short defaultValue) {
        return value < -1 ? defaultValue : value;
    }
}
