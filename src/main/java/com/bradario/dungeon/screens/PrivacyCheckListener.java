/*
 * Bound to the privacy checkbox: each click shows the accept button when the checkbox state is
 * true and hides it otherwise.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrivacyCheckListener extends ClickListener {

    final StartScreen.PrivacyDialog dialog;

    PrivacyCheckListener(StartScreen.PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.acceptButton.setVisible(dialog.acceptCheckBox.getState());
    }
}
