/*
 * Stores named settings in five separate typed maps: booleans, longs, floats, ints and strings.
 * Each put method overwrites the key's value in its own map. Each get method returns the caller's
 * default when that map has never held the key. The shared static serializer packs the five public
 * maps into one keyed map for Kryo and later swaps new maps straight into these fields.
 */
package com.bradario.dungeon.save;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.storage.MapSerializer;

public class FlatKeeper {
    public static MapSerializer<FlatKeeper> serializer = new FlatKeeperSerializer();
    /**
     * Each value type has its own map, so one key can hold several values at once: putInt("a", 1)
     * and putString("a", "x") both survive, and getBoolean("a", false) still returns false.
     */
    public ObjectMap<String, Boolean> booleans = new ObjectMap<>();
    public ObjectMap<String, Long> longs = new ObjectMap<>();
    public ObjectMap<String, Float> floats = new ObjectMap<>();
    public ObjectMap<String, Integer> ints = new ObjectMap<>();
    public ObjectMap<String, String> strings = new ObjectMap<>();

    public void putBoolean(String key, boolean value) {
        booleans.put(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        if (booleans.containsKey(key)) {
            return booleans.get(key);
        }
        return value;
    }

    public void putLong(String key, long value) {
        longs.put(key, value);
    }

    public long getLong(String key, long value) {
        if (longs.containsKey(key)) {
            return longs.get(key);
        }
        return value;
    }

    public void putFloat(String key, float value) {
        floats.put(key, value);
    }

    public float getFloat(String key, float value) {
        if (floats.containsKey(key)) {
            return floats.get(key);
        }
        return value;
    }

    public void putInt(String key, int value) {
        ints.put(key, value);
    }

    public int getInt(String key, int value) {
        if (ints.containsKey(key)) {
            return ints.get(key);
        }
        return value;
    }

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    /**
     * The fallback is chosen by containsKey, not by a null check, so a key stored with a null
     * string returns null rather than def.
     */
    public String getString(String key, String def) {
        if (strings.containsKey(key)) {
            return strings.get(key);
        }
        return def;
    }

    @Override
    public String toString() {
        // Prints each map's own string form, in the same order the serializer writes them.
        return "FlatKeeper{" +
                "bool:" + booleans +
                ",long:" + longs +
                ",float:" + floats +
                ",int:" + ints +
                ",string:" + strings +
                '}';
    }
}
