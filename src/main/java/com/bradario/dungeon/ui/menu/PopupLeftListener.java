/*
 * A cancel handler holding the hud and the one dialog it hides; the dialog passed in at
 * construction is the one hidden on every click.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.popup.PopupDialog;

/**
 * The menu dialog's left (cancel) button closes it.
 */
class PopupLeftListener extends ClickListener {
    final MainHud hud;
    final PopupDialog dialog;

    PopupLeftListener(MainHud hud, PopupDialog dialog) {
        this.hud = hud;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Hiding is all it does, and nothing is saved.
        dialog.hide();
    }
}
