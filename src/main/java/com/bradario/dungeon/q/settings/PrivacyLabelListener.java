/*
 * Opens the privacy policy in the platform's browser when its label is clicked.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.lang.Translator;

class PrivacyLabelListener extends ClickListener {
    final SettingsWindow window;

    PrivacyLabelListener(SettingsWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The link is read from the translations, so each language can point to its own page.
        Gdx.net.openURI(Translator.translate("privacy_policy_url"));
    }
}
