/*
 * Saves and loads TimeRewardData through Kryo as a small key map. write fills a fresh ordered map
 * with the since-claim and total times under two PrefKeys keys, and read takes them back under the
 * same keys.
 */
package com.bradario.dungeon.game.timereward;

import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;

class TimeRewardSerializer extends MapSerializer<TimeRewardData> {

    @Override
    public void write(Kryo kryo, Output output, TimeRewardData object) {
        setMap(new OrderedMap<>());
        put(PrefKeys.CURRENT_REWARD_TIME_KEY, object.sinceClaim);
        put(PrefKeys.ALL_REWARD_TIME_KEY, object.getTotal());
        writeMap(kryo, output);
    }

    @Override
    public TimeRewardData read(Kryo kryo, Input input, Class<TimeRewardData> type) {
        readMap(kryo, input);
        TimeRewardData timeRewardData = new TimeRewardData();
        // A key missing from the stored map leaves the field at its 0f default from the new
        // object.
        timeRewardData.sinceClaim = getOrDefault(Float.class, PrefKeys.CURRENT_REWARD_TIME_KEY, timeRewardData.sinceClaim);
        timeRewardData.total     = getOrDefault(Float.class, PrefKeys.ALL_REWARD_TIME_KEY, timeRewardData.total);
        return timeRewardData;
    }
}
