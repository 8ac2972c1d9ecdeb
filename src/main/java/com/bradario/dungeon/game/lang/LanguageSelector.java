/*
 * Builds a window with a vertical column of buttons, one per entry of languages, in the order the
 * entries were put. Each button is named after its language code, and its click calls
 * onLanguageSelected with that code; subclasses decide what the choice does. The player cannot
 * close the window, and it stays hidden until shown.
 */
package com.bradario.dungeon.game.lang;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Window with one button per language; a click hands the language code to onLanguageSelected.
 * It starts hidden and has no close button.
 */
public abstract class LanguageSelector extends BaseWindow {
    /**
     * Ordered by insertion, so English is listed above Russian; keys are the Translator codes,
     * values the button captions.
     */
    private static final OrderedMap<String, String> languages = new OrderedMap<>();

    static {
        languages.put(Translator.english, "English");
        languages.put(Translator.russian, "Russian");
    }

    public LanguageSelector() {
        super(500, 650);
        setClosable(false);
        setTitle(Translator.translate("select_language"));
        Table table = new Table();
        // code is final, so each listener keeps its own language.
        for (final String code : languages.keys()) {
            CaptionedImage button = UiFactory.createButton(languages.get(code));
            button.setName(code);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    onLanguageSelected(code);
                }
            });
            // row ends the table row, so the buttons stack vertically with ten pixels of padding
            // on each side.
            table.add(button).pad(10).row();
        }
        // pack sizes the table to its buttons first; the centring below needs that size.
        table.pack();
        table.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(table);
        hide();
    }

    public abstract void onLanguageSelected(String lang);
}
