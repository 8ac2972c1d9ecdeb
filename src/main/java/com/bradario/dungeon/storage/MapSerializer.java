/*
 * Base for Kryo serializers that store an object as an `OrderedMap` of named values. To write, a
 * subclass fills the map with `put` and calls `writeMap`; to read, it calls `readMap` and then
 * pulls fields with `getOrDefault`. The map is an instance field, so state stays between calls on
 * a shared serializer, and `write` has to install a fresh map first.
 */
package com.bradario.dungeon.storage;

import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public abstract class MapSerializer<T> extends Serializer<T> {
    public OrderedMap<String, Object> map = new OrderedMap<>();

    public void setMap(OrderedMap<String, Object> map) {
        this.map = map;
    }

    protected void put(String key, Object obj) {
        map.put(key, obj);
    }

    protected void writeMap(Kryo kryo, Output output) {
        kryo.writeClassAndObject(output, map);
    }

    protected void readMap(Kryo kryo, Input input) {
        // The unchecked cast replaces the whole map with the one read back.
        map = (OrderedMap<String, Object>) kryo.readClassAndObject(input);
    }

    public <F> F getOrDefault(Class<F> type, String key, Object defValue) {
        // The stored value must match `type` exactly. An `Integer` read with `Float.class` throws
        // `ClassCastException` rather than converting.
        if (has(key))
            return type.cast(map.get(key));
        return type.cast(defValue);
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }
}
