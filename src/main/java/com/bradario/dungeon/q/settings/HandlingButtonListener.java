/*
 * On click, finds the control chooser on the middle stage by its window name and shows it;
 * pressing scales the button through ScaleOnPressListener.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.widgets.ChooseControlWindow;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

/**
 * Opens the control chooser, which SettingsWindowBinder put on the middle stage.
 */
class HandlingButtonListener extends ScaleOnPressListener {
    final SettingsWindow window;

    HandlingButtonListener(SettingsWindow window) {
        this.window = window;
    }

    /**
     * The chooser must already be on the middle stage under that name, or findActor returns null.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((ChooseControlWindow) GameCore.instance.stageMid.getRoot().findActor(ChooseControlWindow.windowName)).show();
    }
}
