/*
 * Flips GameCore.godMode on each click and recolours the godMode label to match, yellow when on
 * and red when off.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleGodModeListener extends ClickListener {
    final DebugMenu menu;

    ToggleGodModeListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.godMode = !GameCore.godMode;
        DebugMenu.setActiveColor(menu.godModeLabel, GameCore.godMode);
    }
}
