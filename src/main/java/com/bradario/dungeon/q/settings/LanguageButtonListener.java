package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.lang.LanguageWindow;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

/**
 * Opens the menu's language window; a language picked there reloads the menu in it.
 */
class LanguageButtonListener extends ScaleOnPressListener {
    final SettingsWindow window;

    LanguageButtonListener(SettingsWindow window) {
        this.window = window;
    }

    /**
     * The language window must already be on the middle stage under its window name; it is looked
     * up on every click.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((LanguageWindow) GameCore.instance.stageMid.getRoot().findActor(LanguageWindow.windowName)).show();
    }
}
