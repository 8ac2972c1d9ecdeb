/*
 * On each click, flips the global debug-text flag and recolors the menu's info label to match the
 * new state.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DebugToggleListener extends ClickListener {
    final DebugMenu menu;

    DebugToggleListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.showDebugText = !GameCore.showDebugText;
        DebugMenu.setActiveColor(menu.infoLabel, GameCore.showDebugText);
    }
}
