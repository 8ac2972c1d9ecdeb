package com.bradario.dungeon.factory;

import cards.core.data.RewardData;

/**
 * Builds the reward cards of the quests, and the quests' own progress records.
 */
public class CardFactory {

    /**
     * Currency is a "material" card and a key a "chest_key" card, as in RewardFactory.
     */
    public static RewardData currency(String id, long count) {
        return RewardData.create(id, "material", count);
    }

    public static RewardData keyCard(String id, long count) {
        return RewardData.create(id, "chest_key", count);
    }

    /**
     * A single key.
     */
    public static RewardData keyCard(String id) {
        return keyCard(id, 1L);
    }

    /** A quest's progress record: its count is the progress. */
    public static RewardData questReward(String questId, long progress) {
        return RewardData.create(questId, "quest", progress);
    }
}
