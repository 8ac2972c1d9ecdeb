/*
 * Reacts to the tutorial boss dying: it pays a fixed reward of 1000 coins and 20 experience, shows
 * the result panel, plays an overlay whose completion starts the boss reward step on the screen's
 * game object, and takes the pet off the hero again.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.tutorial.steps.BossRewardStep;
import com.bradario.dungeon.util.Colors;

/**
 * A reward listener which activates prompt for bonus
 */
class BonusRewardListener implements Unit.DeathListener {
    final TutorialScreen owner;

    BonusRewardListener(TutorialScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDeath(Unit u, boolean isLooted) {
        owner.rewards.addCoins(1000);
        owner.rewards.addExperience(20);
        owner.resultPanel.show();

        // The completion callback is registered before the overlay is shown, so the reward step
        // starts when that overlay ends.
        owner.overlay.setOnComplete(() -> owner.gameObject.getBehavior(BossRewardStep.class).start());
        owner.overlay.show("hell_bonus0", 1, false, Colors.clearWhite);

        // Removes the pet that TutorialScreen.init equipped for the tutorial.
        GameManager.getInstance()
                .getHero()
                .unequip(Equipment.petSlot);
    }
}
