package com.bradario.dungeon.features.achievements;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * The achievements model, saved under MAIN_SHOP_MODEL; refresh, called on a level-up or a finished
 * zone, brings the quest progress up to date with the player's stats.
 */
public class Achievements {
    public static MapSerializer<Achievements> serializer = new MapSerializer<Achievements>() {
        @Override
        public void write(Kryo kryo, Output output, Achievements object) {
            setMap(new OrderedMap<String, Object>());
            writeMap(kryo, output);
        }

        @Override
        public Achievements read(Kryo kryo, Input input, Class<Achievements> type) {
            readMap(kryo, input);
            return new Achievements();
        }
    };

    private transient GameManager owner;

    /**
     * refresh needs the owner, and a loaded model has none, so init must run on each new model
     * before refresh.
     */
    public void init(GameManager owner) {
        this.owner = owner;
    }

    public void refresh() {
        owner.quests.syncStats();
    }
}
