/*
 * On each hero level-up, pushes the hero's current level into the reach_level quest, refreshes
 * achievements, then grants the level-up reward.
 */
package com.bradario.dungeon.game;

import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.game.reward.ReachLevelReward;

class ReachLevelListener extends Hero.HeroListener {
    final GameManager owner;

    ReachLevelListener(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLevelUp(HeroLevel heroLevel) {
        owner.quests.setProgress("reach_level", owner.hero.getLevel());
        owner.achievements.refresh();
        ReachLevelReward.grant();
    }
}
