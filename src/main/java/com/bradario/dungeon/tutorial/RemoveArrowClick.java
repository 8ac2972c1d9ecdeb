/*
 * One-shot click on the given click target: the first click detaches the listener from that
 * target, removes the arrow and advances the tutorial to its next step.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.controls.ClickTarget;

class RemoveArrowClick extends ClickListener {
    final ClickTarget button;

    final TutorialArrow arrow;

    RemoveArrowClick(ClickTarget button, TutorialArrow arrow) {
        super();
        this.button = button;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        button.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
