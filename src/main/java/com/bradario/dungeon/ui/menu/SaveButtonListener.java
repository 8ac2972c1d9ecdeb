package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.lang.Translator;

/**
 * Cloud save button: asks in the menu dialog, whose right button leads to the confirm popup.
 */
class SaveButtonListener extends ClickListener {
    final MainHud hud;

    SaveButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The title is set before show because the dialog is shared by the menu and may hold
        // another caller's title.
        hud.menu.dialogPanel.setTitle(Translator.translate("cloud_save"));
        hud.menu.dialogPanel.show();
    }
}
