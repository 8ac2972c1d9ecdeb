/*
 * Saves the skill map and the tree level as two map entries; on read, missing entries fall back to
 * an empty map and level 0.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class SkillTreeSerializer extends MapSerializer<SkillTree> {

    @Override
    public void write(Kryo kryo, Output output, SkillTree object) {
        setMap(new OrderedMap<>());

        put(PrefKeys.SKILL_MAP_KEY, object.skills);
        put(PrefKeys.SKILL_LEVEL_KEY, object.level);

        writeMap(kryo, output);
    }

    @Override
    public SkillTree read(Kryo kryo, Input input, Class<SkillTree> type) {
        readMap(kryo, input);

        SkillTree m = new SkillTree();
        m.skills = getOrDefault(OrderedMap.class, PrefKeys.SKILL_MAP_KEY, m.skills);
        m.level = getOrDefault(Long.class, PrefKeys.SKILL_LEVEL_KEY, m.level);

        return m;
    }
}
