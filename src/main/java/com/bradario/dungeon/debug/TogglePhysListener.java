/*
 * Flips GameCore.showPhysicsDebug on each click and recolours the phys label from the new value,
 * yellow when on and red when off.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TogglePhysListener extends ClickListener {
    final DebugMenu menu;

    TogglePhysListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.showPhysicsDebug = !GameCore.showPhysicsDebug;
        DebugMenu.setActiveColor(menu.physLabel, GameCore.showPhysicsDebug);
    }
}
