package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.util.StateCodes;

/**
 * Selects the auto shot option with mode autoShot; nothing is saved until confirm.
 */
class ChooseAutoShotListener extends ClickListener {
    final ChooseControlWindow window;

    ChooseAutoShotListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.selectOption(window.autoShotOption, StateCodes.autoShot);
    }
}
