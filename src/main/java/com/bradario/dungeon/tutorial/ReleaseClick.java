package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.ui.view.ActorPair;

/**
 * One-shot click on the pair that removes the arrow, opens the chest and goes on to step three.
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
        // The tap opens the chest as its row's open button does, then hints the close button.
        reward.openChest(reward.firstChest.key);
        Tutorial.showStepThree(reward);
    }
}
