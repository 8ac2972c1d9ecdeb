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

    final ChestWindow chests;

    ReleaseClick(ActorPair owner, TutorialArrow arrow, ChestWindow chests) {
        super();
        this.owner = owner;
        this.arrow = arrow;
        this.chests = chests;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Detaching first keeps a repeated click from starting step three twice.
        owner.removeListener(this);
        arrow.remove();
        // The tap opens the chest as its row's open button does, then hints the close button.
        chests.openChest(chests.firstChest.key);
        Tutorial.showStepThree(chests);
    }
}
