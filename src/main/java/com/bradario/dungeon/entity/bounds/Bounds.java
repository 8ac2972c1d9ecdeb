package com.bradario.dungeon.entity.bounds;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

/**
 * The walkable stretch of the menu scene: its area (left to right edge) and outline.
 */
public class Bounds {
    public static final Rectangle area = new Rectangle();
    /**
     * Null until something sets it.
     */
    public static Polygon polygon;

    public static float left() {
        return area.x;
    }

    public static float right() {
        // For example, x 100 and width 800 give a right edge of 900.
        return area.x + area.width;
    }
}
