package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.skills.SkillsWindow;

/**
 * One-shot click on the skills window's upgrade button that reveals the raised skill and the close
 * button that the hint hid, and advances the tutorial.
 */
class RewardTutorialClick extends ClickListener {
    final SkillsWindow window;

    final TutorialArrow arrow;

    RewardTutorialClick(SkillsWindow window, TutorialArrow arrow) {
        super();
        this.window = window;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.slot.openButton.removeListener(this);
        arrow.remove();
        // Reward is shown before advance, so the next step can already point at it.
        Tutorial.showActor(window.slot.rewardItem);
        Tutorial.showActor(window.content.closeButton);
        Tutorial.advance();
    }
}
