package com.bradario.dungeon.util;

/**
 * A monster's collision box from its data entry ("collision"), in pixels.
 */
public class CollisionUtils {
    /**
     * Both are zero until the data entry fills them in.
     */
    public float width, height;
    public float scale = 1;
}
