package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Saves the chosen control mode through setControlMode and closes the window.
 */
class ChooseControlConfirmListener extends ClickListener {
    final ChooseControlWindow window;

    ChooseControlConfirmListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.game.setControlMode(window.selectedMode);
        window.hide();
    }
}
