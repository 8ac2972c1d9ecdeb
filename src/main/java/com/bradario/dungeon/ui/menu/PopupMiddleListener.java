package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.popup.PopupDialog;

/**
 * The menu dialog's middle (later) button closes it until it is asked again.
 */
class PopupMiddleListener extends ClickListener {
    final MainHud hud;
    final PopupDialog dialog;

    PopupMiddleListener(MainHud hud, PopupDialog dialog) {
        this.hud = hud;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This hides the dialog just as the left button does, and changes nothing else.
        dialog.hide();
    }
}
