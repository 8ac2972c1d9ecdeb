package com.bradario.dungeon.game.widgets;

import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;

/**
 * The menu's game options window. It starts hidden.
 */
public class OptionsPanel extends BaseWindow {
    public OptionsPanel() {
        super(700, 500);
        setTitle(Translator.translate("options"));
        // Starts hidden, off the PopupStack.
        hide();
    }
}
