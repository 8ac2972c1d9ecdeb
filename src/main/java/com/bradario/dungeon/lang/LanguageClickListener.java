/*
 * One listener per language button: on click, it passes the language key bound at construction to
 * the window's onLanguageSelected.
 */
package com.bradario.dungeon.lang;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LanguageClickListener extends ClickListener {
    final LanguageWindow owner;
    final String languageKey;

    LanguageClickListener(LanguageWindow owner, String languageKey) {
        this.owner = owner;
        this.languageKey = languageKey;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onLanguageSelected(languageKey);
    }
}
