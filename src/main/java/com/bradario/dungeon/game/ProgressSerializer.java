/*
 * Saves the game manager through Kryo as one keyed map of its sub-models. On read, it builds a
 * fresh GameManager and replaces each default model with the stored one. Write and read must use
 * the same key for each model. The keys are string literals or PrefKeys constants, and several do
 * not match the field names; for example, raised_bosses holds unlockedZones.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.q.battle.TaskQueue;
import com.bradario.dungeon.game.collector.ZoneTable;
import com.bradario.dungeon.game.missions.Missions;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.game.equipment.Equipment;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.bradario.dungeon.game.timereward.TimeRewardData;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.save.FlatKeeper;
import com.bradario.dungeon.features.achievements.Achievements;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

class ProgressSerializer extends MapSerializer<GameManager> {

    @Override
    public void write(Kryo kryo, Output output, GameManager object) {
        // Settings are copied into prefs first so that the FLAT_KEEPER entry written below holds
        // their current values.
        object.settings.save(object.prefs);
        // A fresh map for each write keeps entries from an earlier save out of this one.
        setMap(new OrderedMap<String, Object>());
        put(PrefKeys.INVENTORY_KEY, object.hero);
        put(PrefKeys.WALLET_KEY, object.wallet);
        put(PrefKeys.TASKS_KEY, object.tasks);
        put(PrefKeys.MINER_KEY, object.miner);
        put(PrefKeys.LOOTBOX, object.equipment);
        put(PrefKeys.MAIN_SHOP_MODEL, object.achievements);
        put("DAILY_REWARD_MODEL", object.missions);
        put("FLAT_KEEPER", object.prefs);
        put("deck", object.deck);

        put("raised_items", object.raisedItems);
        put("raised_bosses", object.unlockedZones);
        put("collector_model", object.collector);
        put("time_reward_model", object.dailyRewards);


        writeMap(kryo, output);
    }

    @Override
    public GameManager read(Kryo kryo, Input input, Class<GameManager> type) {
        readMap(kryo, input);
        Class<FlatKeeper> mapClass = FlatKeeper.class;
        // getOrDefault receives each field's freshly constructed value as its third argument, and
        // that value is the fallback when a key is absent from the stored map.
        GameManager game = new GameManager();

        // Prefs must be read before settings.load below, which reads from them.
        game.prefs = getOrDefault(mapClass, "FLAT_KEEPER", game.prefs);
        game.hero = getOrDefault(Hero.class, PrefKeys.INVENTORY_KEY, game.hero);
        game.wallet = getOrDefault(Wallet.class, PrefKeys.WALLET_KEY, game.wallet);
        game.tasks = getOrDefault(TaskQueue.class, PrefKeys.TASKS_KEY, game.tasks);
        game.miner = getOrDefault(MaskedCounter.class, PrefKeys.MINER_KEY, game.miner);
        game.equipment = getOrDefault(Equipment.class, PrefKeys.LOOTBOX, game.equipment);
        game.achievements = getOrDefault(Achievements.class, PrefKeys.MAIN_SHOP_MODEL, game.achievements);
        game.missions = getOrDefault(Missions.class, "DAILY_REWARD_MODEL", game.missions);
        game.settings.load(game.prefs);
        game.deck = getOrDefault(c.c.a.RewardDeck.class, "deck", game.deck);

        // Read with raw Array.class, so the element type is not checked here.
        game.raisedItems = getOrDefault(Array.class, "raised_items", game.raisedItems);
        game.unlockedZones = getOrDefault(Array.class, "raised_bosses", game.unlockedZones);

        game.collector = getOrDefault(ZoneTable.class, "collector_model", game.collector);
        game.dailyRewards = getOrDefault(TimeRewardData.class, "time_reward_model", game.dailyRewards);
        return game;
    }
}
