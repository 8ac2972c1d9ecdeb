/*
 * Shared tints: white is the Color.WHITE object itself, dim and half are white at 20% and 50%
 * alpha, and scaled multiplies rgb while keeping alpha.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    public static Color white = Color.WHITE;
    public static Color dim = new Color(1, 1, 1, 0.2f);
    public static Color half = new Color(1, 1, 1, 0.5f);

    public static Color scaled(Color color, float v) {
        return new Color(color.r * v, color.g * v, color.b * v, color.a);
    }
}
