package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Registered with Kryo so that the class ids after it stay where saves expect them; the settings
 * themselves live in the prefs (PlayerSettings).
 */
public class SettingsData {
    public static MapSerializer<SettingsData> serializer = new MapSerializer<SettingsData>() {
        @Override
        public void write(Kryo kryo, Output output, SettingsData object) {
            // Always writes an empty map. No settings travel through this serializer.
            setMap(new OrderedMap<String, Object>());
            writeMap(kryo, output);
        }

        @Override
        public SettingsData read(Kryo kryo, Input input, Class<SettingsData> type) {
            // The map is still read so that the stream advances past it. Its contents are dropped
            // and a blank object is returned.
            readMap(kryo, input);
            return new SettingsData();
        }
    };
}
