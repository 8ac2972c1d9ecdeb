/*
 * Forwards every click on a TwoStepButton to its tap method, which counts the taps and picks the
 * first or the second step.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

class ToggleTapListener extends ScaleOnPressListener {
    final TwoStepButton toggle;

    ToggleTapListener(TwoStepButton toggle) {
        this.toggle = toggle;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        toggle.tap();
    }
}
