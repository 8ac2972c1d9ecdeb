/*
 * Holds one item id and converts it to and from a storage map under the key ID through serializer.
 */
package com.bradario.dungeon.game.equipment;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** One entry of the lootbox store: the id of the item it holds. */
public class EquipmentItem {
    public static MapSerializer<EquipmentItem> serializer = new MapSerializer<EquipmentItem>() {
        @Override
        public void write(Kryo kryo, Output output, EquipmentItem object) {
            setMap(new OrderedMap<String, Object>());
            put("ID", object.id);
            writeMap(kryo, output);
        }

        @Override
        public EquipmentItem read(Kryo kryo, Input input, Class<EquipmentItem> type) {
            readMap(kryo, input);
            EquipmentItem item = new EquipmentItem();
            // The new item's empty id is passed as the fallback for a save that lacks the ID key.
            item.id = getOrDefault(String.class, "ID", item.id);
            return item;
        }
    };

    /**
     * Empty until it is set or read back, not null after construction.
     */
    public String id = "";
}
