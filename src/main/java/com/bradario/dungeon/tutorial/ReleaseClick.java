package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.ui.view.ActorPair;

/**
 * One-shot click on the pair that removes the arrow and opens step three with the given reward.
 */
class ReleaseClick extends ClickListener {
    final ActorPair owner;

    final TutorialArrow arrow;

    final ChestWindow reward;

    ReleaseClick(ActorPair actorpair, TutorialArrow tutorialarrow, ChestWindow reward1) {
        super();
        owner = actorpair;
        arrow = tutorialarrow;
        reward = reward1;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Detaching first keeps a repeated click from starting step three twice.
        owner.removeListener(this);
        arrow.remove();
        Tutorial.showStepThree(reward);
    }
}
