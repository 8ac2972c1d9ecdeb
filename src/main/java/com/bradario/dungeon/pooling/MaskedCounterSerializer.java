/*
 * Kryo serializer that stores a MaskedCounter's masked field, not its plain value, under the map
 * key "!". On read it copies that masked value straight into the field of a new counter.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class MaskedCounterSerializer extends MapSerializer<MaskedCounter> {

    @Override
    public void write(Kryo kryo, Output output, MaskedCounter object) {
        // A fresh map for each write, so no entries left from an earlier object are written again.
        setMap(new OrderedMap<String, Object>());
        put("!",  object.value);
        writeMap(kryo, output);
    }

    @Override
    public MaskedCounter read(Kryo kryo, Input input, Class<MaskedCounter> type) {
        readMap(kryo,input);
        MaskedCounter maskedCounter = new MaskedCounter();
        // A missing entry keeps the new counter's masked 0.
        maskedCounter.value = getOrDefault(Long.class, "!", maskedCounter.value);
        return maskedCounter;
    }
}
