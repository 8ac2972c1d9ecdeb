package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Advances the tutorial on every click; it never detaches itself.
 */
class CloseTutorialClick extends ClickListener {
    CloseTutorialClick() {
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.advance();
    }
}
