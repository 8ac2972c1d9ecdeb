/*
 * A click looks the panel up by its window name anywhere under the middle stage's root and shows
 * it, so the panel must already be on that stage under SitePanel.windowName.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.settings.SitePanel;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

/**
 * Opens the menu's site panel.
 */
class SiteIconListener extends ScaleOnPressListener {
    final SettingsWindow window;

    SiteIconListener(SettingsWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((SitePanel) GameCore.instance.stageMid.getRoot().findActor(SitePanel.windowName)).show();
    }
}
