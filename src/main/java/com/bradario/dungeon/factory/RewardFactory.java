package com.bradario.dungeon.factory;

import cards.core.data.RewardData;

/**
 * Builds the reward cards that the reward windows show and the deck grants.
 */
public class RewardFactory {

    public static RewardData create(String id, long count) {
        return RewardData.create(id, "material", count);
    }

    public static RewardData createStackReward(String id, long count) {
        return RewardData.create(id, "chest_key", count);
    }

    /**
     * An item card always counts 1; its grade is stored under "item_grade".
     */
    public static RewardData createItemReward(String id, int grade) {
        RewardData r = RewardData.create(id, "item", 1L);
        r.set("item_grade", grade);
        return r;
    }
}
