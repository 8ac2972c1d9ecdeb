/*
 * Flips GameCore.showRagdoll on each click and recolours the ragdoll label from the new value,
 * yellow when on and red when off.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleRagdollListener extends ClickListener {
    final DebugMenu menu;

    ToggleRagdollListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.showRagdoll = !GameCore.showRagdoll;
        DebugMenu.setActiveColor(menu.ragdollLabel, GameCore.showRagdoll);
    }
}
