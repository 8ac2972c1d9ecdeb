package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.tutorial.TutorialScreen;

/**
 * The tutorial battle's opening: the dialog greets the player and one enemy comes in, whose death
 * starts the loot step; the steps that follow are put on the level here.
 */
public class IntroStep extends Behavior {
    private final TutorialScreen screen;

    public IntroStep(TutorialScreen screen) {
        this.screen = screen;
        // The later steps are added here, before onStart spawns the enemy. LootStep's update does
        // nothing until its start sets the gun.
        screen.gameObject.addBehavior(new LootStep(screen));
        screen.gameObject.addBehavior(new BossRewardStep(screen));
    }

    @Override
    public void onStart() {
        screen.dialog.clear();
        screen.dialog.typeText(Translator.translate("tutorial_step_intro"));
        screen.spawnEnemyAtGoal();
    }
}
