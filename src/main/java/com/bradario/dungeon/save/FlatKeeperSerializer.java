/*
 * Saves and restores a FlatKeeper through Kryo by packing its five maps into one keyed map held by
 * the MapSerializer base. write fills a new ordered map under one PrefKeys key per value type and
 * passes it to writeMap. read calls readMap first and then pulls each map back out under the same
 * key.
 */
package com.bradario.dungeon.save;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class FlatKeeperSerializer extends MapSerializer<FlatKeeper> {
    @Override
    public void write(Kryo kryo, Output output, FlatKeeper object) {
        // Each write starts from a new ordered map, so the five entries always go out in the same
        // order: booleans, longs, floats, ints, strings.
        setMap(new OrderedMap<String, Object>());
        put(PrefKeys.KEEPER_KEY, object.booleans);
        put(PrefKeys.LONG_KEEPER_KEY, object.longs);
        put(PrefKeys.FLOAT_KEEPER_KEY, object.floats);
        put(PrefKeys.INT_KEEPER_KEY, object.ints);
        put(PrefKeys.STRING_KEEPER_KEY, object.strings);

        writeMap(kryo, output);
    }

    @Override
    public FlatKeeper read(Kryo kryo, Input input, Class<FlatKeeper> type) {
        // readMap must run before the getOrDefault calls, because they read the map it loads.
        readMap(kryo, input);

        // Each field's empty map from the constructor is passed as the default. A save without,
        // for example, the string entry therefore loads with an empty string map instead of null.
        FlatKeeper keeper = new FlatKeeper();
        keeper.booleans = getOrDefault(ObjectMap.class, PrefKeys.KEEPER_KEY, keeper.booleans);
        keeper.longs = getOrDefault(ObjectMap.class, PrefKeys.LONG_KEEPER_KEY, keeper.longs);
        keeper.floats = getOrDefault(ObjectMap.class, PrefKeys.FLOAT_KEEPER_KEY, keeper.floats);
        keeper.ints = getOrDefault(ObjectMap.class, PrefKeys.INT_KEEPER_KEY, keeper.ints);
        keeper.strings = getOrDefault(ObjectMap.class, PrefKeys.STRING_KEEPER_KEY, keeper.strings);

        return keeper;
    }
}
