/*
 * Loads one skill's data by id and sets every stat's level to the bought upgrade level plus a
 * bonus level passed in from the hero's stats. For example upgrade level 3, bonus 2 and maximum 10
 * give stat level 5 and the text "3+2/10", while bonus 0 gives "3/10".
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.definitions.SkillData;
import com.bradario.dungeon.storage.MapSerializer;

public class Skill extends SkillBase {
    public static MapSerializer<Skill> SERIALIZER = new SkillSerializer();
    private SkillData data;
    private int skillLevel = 0;

    /**
     * Private so instances come only from create, which also loads the data.
     */
    private Skill() {
    }

    public static Skill create(String id) {
        Skill skill = new Skill();
        skill.data = DataLoader.load(SkillData.class, id);
        skill.name = id;
        return skill;
    }


    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
        applyLevel();
    }

    @Override
    public int getMaxLevel() {
        return data.maxLevel;
    }

    @Override
    public OrderedMap<String, Stat> getStats() {
        return data.stats;
    }

    @Override
    protected void applyLevel() {
        for (Stat st : data.stats.values()) {
            st.level = upgradeLevel + skillLevel;
        }
    }

    @Override
    public String getLevelText() {
        String level = skillLevel > 0 ? ("+" + skillLevel) : "";
        return upgradeLevel + level + "/" + getMaxLevel();
    }

    @Override
    public String getSpriteName() {
        return data.spriteName;
    }

    /**
     * Returns the same map as getStats; Hero registers it as this skill's modifier set.
     */
    public OrderedMap<String, Stat> getModifiers() {
        return data.stats;
    }
}
