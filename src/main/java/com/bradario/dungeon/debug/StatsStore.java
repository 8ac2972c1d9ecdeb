/*
 * Serves fixed default numbers through ValueSource. The single instance is created and filled by
 * populateDefaults on the first getInstance call; after that, getDouble and getInt read values
 * back by key.
 */
package com.bradario.dungeon.debug;

import com.bradario.dungeon.game.ValueSource;
import com.bradario.dungeon.game.offers.DailyLimit;
import com.bradario.dungeon.game.offers.PriceFactor;
import com.bradario.dungeon.game.offers.RewardFactor;

import java.util.HashMap;

public class StatsStore implements ValueSource {
    private static StatsStore instance;
    private HashMap<String, Object> values = new HashMap<>();

    public static StatsStore getInstance() {
        if (instance == null) {
            instance = new StatsStore();
            instance.populateDefaults();
        }

        return instance;
    }

    public void populateDefaults() {
        // Whole numbers are stored as Integer and the two factors as Double, and each must be read
        // with the getter for its type.
        values.put("res_count", 3);
        values.put("roulette_battle_count", 5);
        values.put(PriceFactor.key, 1.0);
        values.put(RewardFactor.key, 1.0);
        values.put(DailyLimit.key, 3);
        values.put("hash_purchase3", 10000);
        values.put("hash_purchase2", 2000);
        values.put("hash_purchase1", 600);
        values.put("hash_purchase0", 200);
        values.put("videoman_time", 300);
    }

    @Override
    public double getDouble(String name) {
        // The cast unboxes the stored value: a missing key throws NullPointerException, and an
        // Integer such as res_count throws ClassCastException.
        return (double) values.get(name);
    }

    @Override
    public int getInt(String name) {
        // Likewise, the Double factors throw ClassCastException here; only Integer values can be
        // read as int.
        return (int) values.get(name);
    }

}
