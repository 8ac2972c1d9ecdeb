/*
 * Opens the HUD's collection panel, then closes the debug menu. Exceptions are swallowed, and
 * hideMenu comes after show(), so a failed show leaves the debug menu open with nothing reported.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

class RaisedItemsListener extends ClickListener {
    final DebugMenu menu;

    RaisedItemsListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            MainHud.getInstance().collectionPanel.show();
            menu.hideMenu();
        } catch (Exception e) {
        }
    }
}
