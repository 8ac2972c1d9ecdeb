/*
 * Saves only level, XP and reward count; nextLevelXp is not stored because read recomputes it from
 * the level.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class HeroLevelSerializer extends MapSerializer<HeroLevel> {

    @Override
    public void write(Kryo kryo, Output output, HeroLevel object) {
        setMap(new OrderedMap<>());

        put("level", object.level);
        put("xp", object.xp);
        put("reward_count", object.rewardCount);

        writeMap(kryo, output);
    }

    @Override
    public HeroLevel read(Kryo kryo, Input input, Class<HeroLevel> type) {
        readMap(kryo, input);

        // Starting from a fresh HeroLevel means any missing key keeps its default, such as level
        // 1.
        HeroLevel d = new HeroLevel();

        d.level = getOrDefault(Integer.class, "level", d.level);
        d.xp = getOrDefault(Long.class, "xp", d.xp);
        d.rewardCount = getOrDefault(Integer.class, "reward_count", d.rewardCount);
        d.nextLevelXp = d.calcNextXp();

        return d;
    }
}
