package com.bradario.dungeon.shapes.data;

import com.badlogic.gdx.utils.Array;

/**
 * Drawn outlines of a skeleton's colliders, one polygon (x, y pairs in pixels) per slot index.
 */
public class ShapeData {
    public final Array<float[]> polygons = new Array<>();

    public float[] getVertices(int index) {
        // Throws if index is past the polygons read from the file.
        return polygons.get(index);
    }
}
