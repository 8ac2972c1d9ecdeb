package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Advances the tutorial once, on the first click, then detaches itself.
 */
class CloseTutorialClick extends ClickListener {
    CloseTutorialClick() {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.getListenerActor().removeListener(this);
        Tutorial.advance();
    }
}
