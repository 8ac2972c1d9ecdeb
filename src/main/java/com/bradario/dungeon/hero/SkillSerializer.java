/*
 * Stores only the skill id and bought upgrade level. On read the skill is rebuilt from its data by
 * id and applyLevel pushes the restored level into its stats; the bonus level is not stored and
 * comes later through Hero.refreshSkills.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class SkillSerializer extends MapSerializer<Skill> {

    @Override
    public void write(Kryo kryo, Output output, Skill object) {
        setMap(new OrderedMap<>());

        put("ID", object.getName());
        put("upgradeLevel", object.upgradeLevel);

        writeMap(kryo, output);
    }

    @Override
    public Skill read(Kryo kryo, Input input, Class<Skill> type) {
        readMap(kryo, input);

        String id = getOrDefault(String.class, "ID", "ps_hp");
        Skill w = Skill.create(id);
        w.upgradeLevel = getOrDefault(Integer.class, "upgradeLevel", w.upgradeLevel);
        w.applyLevel();

        return w;
    }
}
