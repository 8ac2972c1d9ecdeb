/*
 * The language selector that StartScreen shows. When a language is picked, it logs it, saves it in
 * the screen's shared settings, hides itself and moves on to the privacy dialog.
 */
package com.bradario.dungeon.screens;

import com.bradario.dungeon.game.lang.LanguageSelector;
import com.fakerandroid.boot.Logger;

class LanguageSelectListener extends LanguageSelector {

    final StartScreen owner;

    LanguageSelectListener(StartScreen screen) {
        owner = screen;
        Logger.log(".source FirstLaunchScreen.java");
    }

    @Override
    public void onLanguageSelected(String lang) {
        Logger.log("FirstLaunchScreen c Language:");
        Logger.log(lang);
        // The chosen language is stored through setLanguage.
        owner.settings.setLanguage(lang);
        owner.languageSelect.hide();
        owner.showPrivacyDialog();
    }
}
