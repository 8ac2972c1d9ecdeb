/*
 * Builds an 800 by 450 window with its three buttons in one padded row at the bottom centre and
 * captions taken from Translator; it adds no listeners to those buttons.
 */
package com.bradario.dungeon.game.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * The menu's three-button dialog (left, middle, right); the menu hangs the actions on the
 * buttons. It starts hidden.
 */
public class PopupDialog extends BaseWindow {
    public CaptionedImage leftButton = UiFactory.createButton(Translator.translate("cancel"));
    public CaptionedImage middleButton = UiFactory.createButton(Translator.translate("later"));
    public CaptionedImage rightButton = UiFactory.createActionButton(Translator.translate("ok"));

    public PopupDialog() {
        super(800, 450);
        Table buttons = new Table();
        buttons.add(leftButton).pad(10);
        buttons.add(middleButton).pad(10);
        buttons.add(rightButton).pad(10);
        buttons.pack();
        // Packing first gives the table its size, so Align.bottom can centre the row and put its
        // bottom edge 30 units above the window's.
        buttons.setPosition(getHalfWidth(), 30, Align.bottom);
        addActor(buttons);
        hide();
    }
}
