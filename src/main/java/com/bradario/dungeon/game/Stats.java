package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Struct that can provide all stats affects.
 */
public class Stats {

    /**
     * Contains constant (e.g. base) values.
     */
    private ObjectMap<String, Stat> baseStats = new ObjectMap<>();
    /**
     * Contains all affects.
     * Key - group name.
     */
    private ObjectMap<String, OrderedMap<String, Stat>> modifiers = new ObjectMap<>();

    /**
     * Return absolute stat value.
     */
    private float baseValue(String statName) {
        Stat s = getBase(statName);
        if (s == null || s.isPercent())
            return 0f;
        return s.getCurrentValue();
    }

    /**
     * Return percent bonus of stat.
     */
    private float percentBonus(String statName) {
        Stat s = getBase(statName);
        if (s == null || !s.isPercent())
            return 0f;
        return s.getCurrentValue();
    }

    /**
     * Insert or redefine group of stat into affect slot.
     *
     * @param group  - groups name.
     * @param stats1 - group of stats.
     */
    public void putModifiers(String group, OrderedMap<String, Stat> stats1) {
        // Replaces any earlier group with the same name, so reapplying a group does not stack.
        this.modifiers.put(group, stats1);
    }

    /**
     * Insert or redefine groups of stat into affect slot.
     *
     * @param stats1 - group of stats.
     */
    public void putAllModifiers(ObjectMap<String, OrderedMap<String, Stat>> stats1) {
        this.modifiers.putAll(stats1);
    }

    /**
     * Return sum of all percentage affect bonus with name <value>id</value>.
     */
    public float getPercent(String id) {
        // Absolute modifiers are ignored here; only the base percent and percent modifiers add up.
        float percent = percentBonus(id);
        for (OrderedMap<String, Stat> effectMap : modifiers.values()) {
            for (Stat s : effectMap.values()) {
                if (s.name.equals(id)
                        && s.isPercent()) {
                    percent += s.getCurrentValue();
                }
            }
        }

        return percent;
    }

    public void removeModifiers(String id) {
        this.modifiers.remove(id);
    }

    @Override
    public String toString() {
        return "Stats{" +
                "base=" + baseStats +
                ", modifiers=" + modifiers +
                '}';
    }

    /**
     * Return base values of stat.
     */
    public Stat getBase(String id) {
        // Returns null for an unknown id; callers treat that as a zero contribution.
        if (baseStats.containsKey(id)) {
            return baseStats.get(id);
        }
        return null;
    }

    /**
     * Return stat with included percent and absolute modifiers for this stat.
     */
    public float getValue(String id) {
        // A base stat counts either as absolute or as percent, never both, so baseValue and
        // percentBonus never both return nonzero for one id.
        float val = baseValue(id);
        float percent = percentBonus(id);
        for (OrderedMap<String, Stat> effectMap : modifiers.values()) {
            for (Stat s : effectMap.values()) {
                if (s.name.equals(id)) {
                    if (s.isPercent()) percent += s.getCurrentValue();
                    else val += s.getCurrentValue();
                }
            }
        }

        // Percent applies to the summed absolute value, e.g. base 50 plus modifier 10 with 20
        // percent gives 60 + 60/100*20 = 72. With no absolute value the result is 0 whatever the
        // percent.
        return val + val / 100f * percent;
    }

    public void putAllBase(ObjectMap<String, Stat> stats1) {
        baseStats.putAll(stats1);
    }
}
