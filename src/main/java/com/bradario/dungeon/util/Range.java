package com.bradario.dungeon.util;

/**
 * A closed range of floats, from min to max.
 */
public class Range {
    public float min, max;

    /**
     * Neither checks nor swaps min and max; they are stored as given.
     */
    public Range(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
