/*
 * Persists a `Stat` as a string-keyed map through `MapSerializer` and rebuilds it on read. Keys
 * missing from saved data fall back to the defaults of a fresh `Stat`.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.util.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class StatSerializer extends MapSerializer<Stat> {
    @Override
    public void write(Kryo kryo, Output output, Stat object) {
        // A new map per write is needed because this serializer is one shared instance. Reusing
        // the map could carry entries between objects.
        setMap(new OrderedMap<String, Object>());
        put(SaveKeys.nameKey, object.name);
        put(SaveKeys.valueKey, object.base);
        put(SaveKeys.upKey, object.bonusPerStep);
        put(SaveKeys.upLevelKey, object.level);
        // `enabled` is stored under `hiddenKey`, and `read` takes it back from the same key.
        put(SaveKeys.hiddenKey, object.enabled);
        put(SaveKeys.upgradePerLevelKey, object.stepSize);
        put(SaveKeys.typeKey, object.type);
        writeMap(kryo, output);
    }

    @Override
    public Stat read(Kryo kryo, Input input, Class<Stat> type) {
        // Must run before the `getOrDefault` calls, which look keys up in the map just read.
        // Defaults come from `res`: level 0, stepSize 1, type `TYPE_FLAT`.
        readMap(kryo, input);
        Stat res = new Stat();
        res.name = getOrDefault(String.class, SaveKeys.nameKey, res.name);
        res.base = getOrDefault(Float.class, SaveKeys.valueKey, res.base);
        res.bonusPerStep = getOrDefault(Float.class, SaveKeys.upKey, res.bonusPerStep);
        res.enabled = getOrDefault(Boolean.class, SaveKeys.hiddenKey, res.enabled);
        res.level = getOrDefault(Integer.class, SaveKeys.upLevelKey, res.level);
        res.stepSize = getOrDefault(Integer.class, SaveKeys.upgradePerLevelKey, res.stepSize);
        res.type = getOrDefault(Integer.class, SaveKeys.typeKey, res.type);
        return res;
    }
}
