/*
 * Saves an Equipment as a map holding its slot-to-item map under PrefKeys.ITEMS. Loading starts
 * from a new Equipment and swaps that map in when the key is present.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

//Сериализацие класса equipment с помощью MapSerializer
class EquipmentSerializer extends MapSerializer<Equipment> {
    @Override
    public void write(Kryo kryo, Output o, Equipment equipment) {
        setMap(new OrderedMap<String, Object>());

        // The item map is stored as one value, so the items are written through the Kryo instance
        // that writeMap receives.
        put(PrefKeys.ITEMS, equipment.items);
        writeMap(kryo, o);
    }

    @Override
    public Equipment read(Kryo kryo, Input i, Class<Equipment> aClass) {
        readMap(kryo, i);

        Equipment equipment = new Equipment();
        // A missing key leaves the empty map from the constructor, so the result is never left
        // without a map.
        equipment.items = getOrDefault(ObjectMap.class, PrefKeys.ITEMS, equipment.items);

        return equipment;
    }
}
