/*
 * Describes one stat's name, value bounds, step and mode, defaulting to a flat 1..100 range with
 * step 1; the setters return this so calls chain after of(name).
 */
package com.bradario.dungeon.q.gamedata;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.game.Stat;

/**
 * This object is a part of an item template description.
 * It describes the range of possible values of the {@link Stat}.
 */
public class StatRange {
    public String name;
    public float minValue = 1;
    public float maxValue = 100;
    public float step = 1;
    public int mode = Stat.TYPE_FLAT;

    public StatRange setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Scaled ranges always switch mode to percent and store mult as the step.
     */
    public StatRange setScaledRange(float min, float max, float mult) {
        this.minValue = min;
        this.maxValue = max;
        this.step = mult;
        this.mode = Stat.TYPE_PERCENT;
        return this;
    }

    /**
     * Fixed ranges reset mode to flat, so whichever range setter runs last decides the mode.
     */
    public StatRange setFixedRange(float min, float max, float step) {
        this.minValue = min;
        this.maxValue = max;
        this.step = step;
        this.mode = Stat.TYPE_FLAT;
        return this;
    }

    public static StatRange of(String name) {
        StatRange sr = new StatRange();
        sr.setName(name);

        return sr;
    }

    @Override
    public String toString() {
        // All three numbers are rounded to whole values, so a 2.4 step prints as 2.
        return name + "[" +
                MathUtils.round(minValue) + "," +
                MathUtils.round(maxValue) + "," +
                MathUtils.round(step) + "]";
    }
}
