/*
 * Keeps skills by id in insertion order together with a tree level whose next cost comes from
 * GameBalance. The no-argument constructor leaves the map empty for the serializer to fill, while
 * the other builds skills from ids.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.storage.MapSerializer;

public class SkillTree {
    public static MapSerializer<SkillTree> SERIALIZER = new SkillTreeSerializer();

    OrderedMap<String, Skill> skills = new OrderedMap<>();

    long level = 0;

    public SkillTree(){

    }

    public long getLevel() {
        return level;
    }

    public OrderedMap<String, Skill> getSkills() {
        return skills;
    }

    public long getNextCost() {
        return GameBalance.calcCostForLevel(level + 1);
    }

    public void upgradeSkill(String id) {
        skills.get(id).levelUp();
    }

    // Sets up the starting skills.
    public SkillTree(Array<String> skillIds) {
        createSkills(skillIds);
    }

    public void addLevel() {
        level++;
    }

    private void createSkills(Array<String> skillIds) {
        for (String id : skillIds) {
            skills.put(id, Skill.create(id));
        }
    }

    /**
     * Any failure, such as an index out of range, returns null instead of throwing.
     */
    public Skill getSkillAt(int i) {
        try {
            return skills.values().toArray().get(i);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public Skill getSkill(String id) {
        return skills.get(id, null);
    }
}
