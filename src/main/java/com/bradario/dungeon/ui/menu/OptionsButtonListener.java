/*
 * Each click shows the settings window held by the hud's menu. The listener reaches it through the
 * MainHud given at construction and keeps only that reference.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Options button: opens the settings window.
 */
class OptionsButtonListener extends ClickListener {
    final MainHud hud;

    OptionsButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.menu.settingsWindow.show();
    }
}
