/*
 * Death listener that TutorialScreen.spawnEnemyAtGoal puts on each enemy; the unit and loot flag
 * it receives are ignored, and the loot step starts on the screen's game object.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.tutorial.steps.LootStep;

/*
 * Starts the loot step when the tutorial unit dies
 * */
class OpenPanelListener implements Unit.DeathListener {
    final TutorialScreen owner;

    OpenPanelListener(TutorialScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDeath(Unit u, boolean isLooted) {
        owner.gameObject.getBehavior(LootStep.class).start();
    }
}
