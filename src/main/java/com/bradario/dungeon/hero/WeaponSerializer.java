/*
 * Saves an item as a keyed map of its id, upgrade level, procedural stats, grade, count, extra
 * data and unique id. On read each key has its own fallback, the item is rebuilt from its data by
 * id and the saved values are laid over it. The count is stored as a MaskedCounter and restored as
 * a plain amount through getValue.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class WeaponSerializer extends MapSerializer<Item> {

    @Override
    public void write(Kryo kryo, Output output, Item object) {
        setMap(new OrderedMap<>());

        put("ID", object.getName());
        put("upgradeLevel", object.upgradeLevel);
        put("proceduralStats", object.proceduralStats);
        put("grade", object.quality.grade);
        put("count", object.count);
        put("otherData", object.otherData);
        put("u_id", object.uniqueId);

        writeMap(kryo, output);
    }

    @Override
    public Item read(Kryo kryo, Input input, Class<Item> type) {
        readMap(kryo, input);

        String id = getOrDefault(String.class, "ID", "w_noobgun");
        int grade = getOrDefault(Integer.class, "grade", 1);
        OrderedMap stats = getOrDefault(OrderedMap.class, "proceduralStats", new OrderedMap());
        int upgradeLevel = getOrDefault(Integer.class, "upgradeLevel", 0);
        MaskedCounter counter = getOrDefault(MaskedCounter.class, "count", new MaskedCounter(1L));
        ObjectMap otherData = getOrDefault(ObjectMap.class, "otherData", new ObjectMap());
        String uniqueId = getOrDefault(String.class, "u_id", "");

        Item w = Item.create(id);
        w.setGrade(grade);
        w.setProceduralStats(stats);
        w.setAmount(counter.getValue());
        w.setOtherData(otherData);
        w.setUniqueId(uniqueId);

        // initStats runs only after grade, procedural stats, amount and extra data are set; the
        // upgrade level is applied last.
        w.initStats();
        w.setUpgradeLevel(upgradeLevel);

        return w;
    }
}
