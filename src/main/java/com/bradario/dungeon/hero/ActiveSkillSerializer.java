/*
 * Saves an ActiveSkill as a two-entry map, its name under "ID" and its upgrade level. Loading
 * rebuilds the skill from its data by name and then reapplies the stored level.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class ActiveSkillSerializer extends MapSerializer<ActiveSkill> {
    @Override
    public void write(Kryo kryo, Output output, ActiveSkill object) {
        // A fresh map on every write keeps entries from an earlier object out of this one.
        setMap(new OrderedMap<String, Object>());
        put("ID", object.getName());
        put("upgradeLevel", object.upgradeLevel);
        writeMap(kryo, output);
    }

    @Override
    public ActiveSkill read(Kryo kryo, Input i, Class<ActiveSkill> aClass) {
        readMap(kryo, i);

        // A save without an ID still loads, as the skill named "as_mine", so create always gets a
        // name.
        String id_name = getOrDefault(String.class, "ID", "as_mine");

        ActiveSkill activeSkill = ActiveSkill.create(id_name);
        // A missing level keeps the default from create; applyLevel must follow so stats match
        // the restored level.
        activeSkill.upgradeLevel = getOrDefault(Integer.class, "upgradeLevel", activeSkill.upgradeLevel);
        activeSkill.applyLevel();

        return activeSkill;
    }
}
