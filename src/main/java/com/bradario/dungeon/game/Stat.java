/*
 * Holds a numeric ability value for a hero or unit, computed from `base` plus `bonusPerStep` for
 * each full `stepSize` levels and rounded to one decimal. The text getters build on `formatValue`
 * to show the current, next or previous level, optionally with the translated name, for upgrade
 * transitions. Instances come from `create` or `copy`, since the constructor is package-private,
 * and `SERIALIZER` persists them.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.util.GameUtils;

/**
 * Stat contains numerical ability for hero/unit and describes how it upgrade.<br>
 */
public class Stat {
    /**
     * Single shared instance, registered for `Stat` in `KryoSerializer`.
     */
    public static MapSerializer<Stat> SERIALIZER = new StatSerializer();

    public String getNextLevelText() {
        // Unlike `getPrevLevelText`, this carries no name. So `getNextTransition` reads "Attack
        // +10 > +12", while `getPrevTransition` reads "Attack +8 > Attack +10".
        return formatValue(level + 1);
    }

    public String getPrevLevelText() {
        return Translator.translate(name) + " " + formatValue(level - 1);
    }

    public String getPrevTransition() {
        return getPrevLevelText() + " > " + getDescription();
    }

    public String getNextTransition() {
        return getDescription() + " > " + getNextLevelText();
    }

    public String getCurrentText() {
        return formatValue(level);
    }

    public String getDescription() {
        return formatWith(" ");
    }

    @Override
    public String toString() {
        return "Stat{" + getDescription() + "}";
    }

    public static int TYPE_FLAT = 0;
    public static int TYPE_PERCENT = 1;

    /**
     * Name of stat.
     */
    public String name = "";

    /**
     * Type of the stat. Determine format of value.
     */
    public int type = TYPE_FLAT;

    /**
     * Added to the value once for every stepSize levels.
     */
    public float bonusPerStep = 0;

    /**
     * Indicate enabled status of stat.
     */
    public boolean enabled = false;

    /**
     * Number of levels needed for one bonus step.
     */
    public int stepSize = 1;

    /**
     * Current level of stat.
     */
    public int level;

    /**
     * Base value before level bonuses.
     */
    public float base = 0;

    Stat() {

    }

    private String formatValue(int level) {
        // The value is floored before the sign is chosen. So 2.5 shows "+2" (or "+2%" for a
        // percent stat), 0 shows "0", and -1.5 floors to -2 and shows "-2".
        int calculatedVal = MathUtils.floor(valueAtLevel(level));
        return (calculatedVal > 0 ? "+" : "") + calculatedVal + (isPercent() ? "%" : "");
    }

    public boolean isPercent() {
        return type == TYPE_PERCENT;
    }


    /**
     * The `stepSize` field keeps its default of 1, so `bonusPerLevel` is added once per level, and
     * `enabled` stays false.
     */
    public static Stat create(String name, int type, float base, float bonusPerLevel, int level) {
        Stat res = new Stat();
        res.name = name;
        res.type = type;
        res.base = base;
        res.bonusPerStep = bonusPerLevel;
        res.level = level;
        return res;
    }

    public static Stat create(String name, int type, float base, float bonusPerLevel, int level, boolean enabled) {
        Stat res = create(name, type, base, bonusPerLevel, level);
        res.enabled = enabled;
        return res;
    }

    public static Stat copy(Stat stat) {
        return create(stat.name, stat.type, stat.base, stat.bonusPerStep, stat.level, stat.enabled);
    }

    public void set(float base, float bonusPerStep, int level) {
        this.base = base;
        this.bonusPerStep = bonusPerStep;
        this.level = level;
    }

    public float getCurrentValue() {
        return valueAtLevel(this.level);
    }

    public float getBase() {
        return base;
    }

    public float valueAtLevel(int lvl) {
        // Example: base 10, bonusPerStep 3, stepSize 2, lvl 5 gives t = floor(2.5) = 2, so the
        // value is 16.0. Negative levels floor downward, so lvl -1 with stepSize 2 gives t = -1.
        float t = MathUtils.floor((float) lvl / stepSize);
        float rawValue = this.base + t * bonusPerStep;
        return GameUtils.roundToDecimals(rawValue, 1);
    }


    /**
     * `getDescription` calls this with a space, giving "Name +16".
     */
    public String formatWith(String divider) {
        return Translator.translate(name) + divider + formatValue(level);
    }
}
