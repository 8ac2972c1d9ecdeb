/*
 * A 700 by 500 window with a translated title and the translated info text, wrapped to 600 by 350.
 */
package com.bradario.dungeon.game.info;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * The menu's information window: a title and a text. It starts hidden.
 */
public class InfoPanel extends BaseWindow {
    public SwitchableLabel text = UiFactory.wrappedLabel(Translator.translate("info_text"), 600, 350);

    public InfoPanel() {
        super(700, 500);
        setTitle(Translator.translate("info"));
        // Centred 20 pixels below the middle, leaving room for the title.
        text.setPosition(getHalfWidth(), getHalfHeight() - 20, Align.center);
        addActor(text);
        // Hidden at the end of construction, so it stays closed until shown.
        hide();
    }
}
