package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Flips admin mode (GameCore.debugMode, which shows the quest and upgrade panels' debug
 * buttons) and recolours its label to match.
 */
class ToggleAdminListener extends ClickListener {
    final DebugMenu menu;

    ToggleAdminListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.debugMode = !GameCore.debugMode;
        // Yellow means on and red means off.
        DebugMenu.setActiveColor(menu.adminLabel, GameCore.debugMode);
    }
}
