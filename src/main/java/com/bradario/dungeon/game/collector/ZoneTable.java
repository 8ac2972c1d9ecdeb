/*
 * Saves and restores the collector's bonus stat map through Kryo, under one key of a map-based
 * record.
 */
package com.bradario.dungeon.game.collector;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** The collector's bonus stats, which GameManager puts on the hero. */
public class ZoneTable {
    public static MapSerializer<ZoneTable> serializer = new MapSerializer<ZoneTable>() {
        @Override
        public void write(Kryo kryo, Output output, ZoneTable object) {
            setMap(new OrderedMap<String, Object>());
            // The whole bonus map is written under a single key, so read finds it under the same
            // key.
            put(PrefKeys.COLL_BONUS_STATS_KEY, object.bonusStats);
            writeMap(kryo, output);
        }

        @Override
        public ZoneTable read(Kryo kryo, Input input, Class<ZoneTable> type) {
            readMap(kryo, input);
            ZoneTable table = new ZoneTable();
            // When the saved record lacks the key, the new table's empty map is kept, so
            // bonusStats is not left null by this path.
            table.bonusStats = getOrDefault(OrderedMap.class, PrefKeys.COLL_BONUS_STATS_KEY, table.bonusStats);
            return table;
        }
    };

    public OrderedMap<String, Stat> bonusStats = new OrderedMap<>();
}
