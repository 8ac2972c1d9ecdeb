package com.bradario.dungeon.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.NameHolder;
import com.bradario.dungeon.q.gamedata.LevelGenerator;

/**
 * Reads the game data files under assets/data once; each file is a JSON object of named entries,
 * and load(type, name) builds a fresh object of the given type from the entry of that name.
 */
public class DataLoader {
    /**
     * Each name is read from data/<name>.json. A missing file is skipped.
     */
    private static final String[] FILES = {"hero", "skills", "active_skills", "monsters", "items", "zones",
            "translations", "quests"};
    private static final ObjectMap<String, JsonValue> entries = new ObjectMap<>();
    private static final Json json = new Json();
    public static ZoneData zoneData;
    public static LevelGenerator levelGenerator;

    public static void load() {
        // Entries may carry fields that the target class lacks.
        json.setIgnoreUnknownFields(true);
        entries.clear();
        JsonReader reader = new JsonReader();
        for (String file : FILES) {
            FileHandle handle = Gdx.files.internal("data/" + file + ".json");
            if (!handle.exists()) continue;
            // Entries are keyed by name alone across all files. A later file's entry replaces an
            // earlier one with the same name.
            for (JsonValue entry = reader.parse(handle).child; entry != null; entry = entry.next) {
                entries.put(entry.name, entry);
            }
        }
        // An entry named "zones" must exist in some file, or load throws.
        zoneData = load(ZoneData.class, "zones");
        levelGenerator = new LevelGenerator();
        levelGenerator.init();
    }

    public static boolean has(String name) {
        return entries.containsKey(name);
    }

    public static <T> T load(Class<T> type, String name) {
        JsonValue entry = entries.get(name);
        // Check has() first when an entry is optional.
        if (entry == null) throw new GdxRuntimeException("No game data named " + name);
        // Each call builds a new object from the entry, so callers may change what they get.
        T value = json.readValue(type, entry);
        if (value instanceof NameHolder) ((NameHolder) value).setName(name);
        return value;
    }

    /** The zones in play order, each with the items that its chests and drops give. */
    public static class ZoneData {
        public OrderedMap<String, Zone> zones = new OrderedMap<>();
    }

    public static class Zone {
        public Array<String> items = new Array<>();
    }
}
