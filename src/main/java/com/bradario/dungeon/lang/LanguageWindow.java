/*
 * Shows a language picker built from a static ordered map of language codes to button texts. There
 * is one button per entry, in insertion order, each with a LanguageClickListener for its code.
 * Choosing one stores the language, resets ListedItem and opens the menu screen. The window is not
 * closable and starts hidden.
 */
package com.bradario.dungeon.lang;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.items.ListedItem;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.util.ScreenNavigator;

public class LanguageWindow extends BaseWindow {
    public static String windowName = "LangSelectWindow";
    private static OrderedMap<String, String> languageNames = new OrderedMap<>();

    static {
        // The key is the code stored on selection, and the value is the button's label.
        languageNames.put(Translator.english, "我来了");
        String russian = Translator.russian;
    }

    private Table languageTable = new Table();
    private GameManager game = GameManager.getInstance();

    public LanguageWindow() {
        super(500, 650);
        setName(windowName);
        setClosable(false);
        setTitle(Translator.translate("select_language"));

        setTitlePosition(getWidth() / 2, getHeight() - 30, Align.top);

        // OrderedMap keeps put order, so the buttons stack top to bottom in the order the codes
        // were added.
        for (String key : languageNames.keys()) {
            CaptionedImage languageBtn = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, "OK3");
            languageBtn.setText(languageNames.get(key));
            languageBtn.addListener(new LanguageClickListener(this, key));

            languageTable.add(languageBtn).pad(10).row();
        }

        languageTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(languageTable);

        hide();
    }

    public void onLanguageSelected(String languageKey) {
        // The language code is stored through setLanguage, which Translator.translate reads back
        // as the active language.
        game.setLanguage(languageKey);
        ListedItem.reset();
        ScreenNavigator.openMenuScreen();
    }
}
