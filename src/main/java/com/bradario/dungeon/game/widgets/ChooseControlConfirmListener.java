package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Saves the chosen control mode through setLevel and closes the window.
 */
class ChooseControlConfirmListener extends ClickListener {
    final ChooseControlWindow window;

    ChooseControlConfirmListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.game.setLevel(window.selectedMode);
        window.hide();
    }
}
