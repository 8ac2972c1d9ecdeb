/*
 * Holds one public, mutable static step value that starts at 1.
 */
package com.bradario.dungeon.debug;

public class Config {
    public static int defaultStep = 1;
}
