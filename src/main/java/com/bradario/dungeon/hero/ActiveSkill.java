/*
 * Wraps one active skill: create pulls the skill's SkillStats from DataLoader by name, and the
 * getters read that record. The upgrade map returned by getUpgrades is the same one getManaCost
 * searches. ActiveSkillSerializer persists only the name and upgrade level and rebuilds the rest
 * through create.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.defs.SkillStats;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.MapSerializer;

public class ActiveSkill extends SkillBase {

    /**
     * Shared Kryo serializer used to save and restore instances of this class.
     */
    public static MapSerializer<ActiveSkill> SERIALIZER = new ActiveSkillSerializer();
    private SkillStats stats;

    /**
     * Use this factory rather than the constructor: it sets both stats and name, and every getter
     * dereferences stats, so an instance built any other way throws on first use.
     */
    public static ActiveSkill create(String name) {
        ActiveSkill skill = new ActiveSkill();
        skill.stats = DataLoader.load(SkillStats.class, name);
        skill.name = name;
        return skill;
    }

    @Override
    public int getSkillType() {
        return GameBalance.tierCount;
    }

    @Override
    public OrderedMap<String, Stat> getUpgrades() {
        return stats.upgrades;
    }

    @Override
    public String getDisplayName() {
        return Translator.translate(getName());
    }

    @Override
    public String getDescription() {
        return stats.description;
    }

    public float getDamage() {
        return stats.damage;
    }

    public float getRange() {
        return stats.range;
    }

    public String getIcon() {
        return stats.icon;
    }

    @Override
    public String toString() {
        return "ActiveSkill{" +
                "" + stats +
                '}';
    }

    public Stat getManaCost() {
        // Looks up the "manaConsume" entry in the upgrade map; a skill whose data lacks that key
        // yields null here.
        return stats.upgrades.get(StatNames.manaConsumeKey);
    }
}
