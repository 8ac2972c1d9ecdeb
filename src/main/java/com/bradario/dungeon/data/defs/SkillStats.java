package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.Stat;

/** An active skill's numbers, as the data file "active_skills" gives them. */
public class SkillStats {
    public String description = "";
    public String icon = "";
    public float damage;
    public float range;
    /**
     * Fields absent from the entry keep these defaults: empty strings, zero damage and range, no
     * upgrades.
     */
    public OrderedMap<String, Stat> upgrades = new OrderedMap<>();

    @Override
    public String toString() {
        return "SkillStats{damage=" + damage + ", range=" + range + ", upgrades=" + upgrades + '}';
    }
}
