package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.util.StateCodes;

/**
 * Selects the auto aim option with mode autoAim; nothing is saved until confirm.
 */
class ChooseAutoAimListener extends ClickListener {
    final ChooseControlWindow window;

    ChooseAutoAimListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.selectOption(window.autoAimOption, StateCodes.autoAim);
    }
}
