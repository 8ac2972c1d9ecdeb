/*
 * Stores no field of its own: serializer writes an empty map and reads back a fresh object. init
 * only links the manager.
 */
package com.bradario.dungeon.game.missions;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** The daily reward model, saved under "DAILY_REWARD_MODEL"; GameManager hands itself in at init. */
public class Missions {
    public static MapSerializer<Missions> serializer = new MapSerializer<Missions>() {
        @Override
        public void write(Kryo kryo, Output output, Missions object) {
            setMap(new OrderedMap<String, Object>());
            writeMap(kryo, output);
        }

        @Override
        public Missions read(Kryo kryo, Input input, Class<Missions> type) {
            // The map is still read, so the input moves past what write produced.
            readMap(kryo, input);
            return new Missions();
        }
    };

    /**
     * transient keeps the manager out of serialization; after a read it stays null until init is
     * called.
     */
    private transient GameManager owner;

    public void init(GameManager owner) {
        this.owner = owner;
    }
}
