package com.bradario.dungeon.game.rewards;

/**
 * Told the result of a rewarded video that the game asked for.
 */
public interface RewardCallback {
    /**
     * rewarded says whether the player is to get the reward.
     */
    void onFinished(boolean rewarded);
}
