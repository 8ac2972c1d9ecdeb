/*
 * On each click, shows the debug menu table if it is hidden or hides it if it is shown, but does
 * nothing while the global overlay flag is off.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelToggleListener extends ClickListener {
    final DebugMenu menu;

    PanelToggleListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!GameCore.showOverlay) {
            return;
        }
        if (menu.table.isVisible()) {
            menu.hideMenu();
        } else {
            menu.showMenu();
        }
    }
}
