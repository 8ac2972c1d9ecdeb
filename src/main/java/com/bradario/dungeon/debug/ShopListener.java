/*
 * Opens the HUD's store panel, then closes the debug menu. Exceptions are swallowed, so if open()
 * throws, the debug menu stays open and nothing is reported.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

class ShopListener extends ClickListener {
    final DebugMenu menu;

    ShopListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            MainHud.getInstance().storePanel.open();
            menu.hideMenu();
        } catch (Exception e) {
        }
    }
}
