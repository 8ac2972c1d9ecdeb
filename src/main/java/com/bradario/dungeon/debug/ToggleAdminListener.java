package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Flips admin mode and recolours its label to match.
 */
class ToggleAdminListener extends ClickListener {
    final DebugMenu menu;

    ToggleAdminListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.adminMode = !GameCore.adminMode;
        // Yellow means on and red means off.
        DebugMenu.setActiveColor(menu.adminLabel, GameCore.adminMode);
    }
}
