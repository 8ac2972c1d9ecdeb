/*
 * Keeps the lootbox entries in insertion order and converts them to and from a storage map with a
 * single key, items, through serializer.
 */
package com.bradario.dungeon.game.equipment;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** The lootbox store: equipment entries kept aside for the player, saved under LOOTBOX. */
public class Equipment {
    public static MapSerializer<Equipment> serializer = new MapSerializer<Equipment>() {
        @Override
        public void write(Kryo kryo, Output output, Equipment object) {
            // A fresh map on each write, so no key from an earlier call is carried into this one.
            setMap(new OrderedMap<String, Object>());
            put("items", object.items);
            writeMap(kryo, output);
        }

        @Override
        public Equipment read(Kryo kryo, Input input, Class<Equipment> type) {
            readMap(kryo, input);
            Equipment equipment = new Equipment();
            // A save without the items key leaves the new object's empty array in place.
            equipment.items = getOrDefault(Array.class, "items", equipment.items);
            return equipment;
        }
    };

    Array<EquipmentItem> items = new Array<>();

    public void add(EquipmentItem item) {
        items.add(item);
    }
}
