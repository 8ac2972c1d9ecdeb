/*
 * Click handler for the popup dialog's right button: it opens the shared popup panel in confirm
 * mode, then hides the dialog it was built with.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.popup.PopupDialog;
import com.bradario.dungeon.game.popup.PopupPanel;
import com.bradario.dungeon.ui.action.PopupAction;

class MenuClickListener extends ClickListener {
    final MainHud menu;
    final PopupDialog dialog;

    MenuClickListener(MainHud menu, PopupDialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PopupPanel.open(PopupAction.CONFIRM);
        dialog.hide();
    }
}
