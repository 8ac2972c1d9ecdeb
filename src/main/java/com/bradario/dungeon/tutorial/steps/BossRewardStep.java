package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.tutorial.TutorialScreen;
import com.bradario.dungeon.tutorial.TypewriterLabel;

/**
 * After the boss's bonus: the dialog tells the tutorial is done, and once its text is typed the
 * level is completed (result, then the menu at the next tutorial step).
 */
public class BossRewardStep extends Behavior {
    private final TutorialScreen screen;

    public BossRewardStep(TutorialScreen screen) {
        this.screen = screen;
    }

    public void start() {
        screen.refreshPanel();
        // Clearing first drops text left from the earlier steps.
        screen.dialog.clear();
        screen.dialog.show();
        // The callback fires only once the whole text is typed, so the level completes after the
        // player has seen the message.
        screen.dialog.typeText(Translator.translate("tutorial_step_reward")).setCallback(new TypewriterLabel.TypeCallback() {
            @Override
            public void onComplete() {
                screen.completeStage();
            }
        });
    }
}
