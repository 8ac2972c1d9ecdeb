package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.util.StateCodes;

/**
 * Selects the hand aim option with mode handAim; nothing is saved until confirm.
 */
class ChooseHandAimListener extends ClickListener {
    final ChooseControlWindow window;

    ChooseHandAimListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.selectOption(window.handAimOption, StateCodes.handAim);
    }
}
