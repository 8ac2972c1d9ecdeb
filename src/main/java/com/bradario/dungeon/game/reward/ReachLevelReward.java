package com.bradario.dungeon.game.reward;

import cards.core.data.RewardData;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.factory.RewardFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.HeroLevel;

/**
 * Pays the hero's pending level rewards (the ones no level-up dialog has paid yet) into the reward
 * deck: 10 hash and 1000 bitcoin a level, as the level-up dialog does. The hero calls onLevelUp on
 * every XP gain, so with nothing pending this pays nothing.
 */
public class ReachLevelReward {
    public static void grant() {
        GameManager game = GameManager.getInstance();
        HeroLevel level = game.getHero().getLevelData();
        Array<RewardData> cards = new Array<>();
        // Each pending reward adds one 10 hash card and one 1000 bitcoin card. Three pending give
        // six cards: 30 hash and 3000 bitcoin.
        for (; level.getRewardCount() > 0; level.removeReward()) {
            cards.add(RewardFactory.create("hash", 10L));
            cards.add(RewardFactory.create("bitcoin", 1000L));
        }
        // With no pending reward, the deck is not touched.
        if (cards.size > 0) game.deck.store(cards);
    }
}
