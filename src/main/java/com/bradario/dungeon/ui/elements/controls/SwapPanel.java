package com.bradario.dungeon.ui.elements.controls;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.widgets.StatColorizer;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/** The item offered for a slot, its stats coloured against the item in it, and the swap button (target). */
public class SwapPanel extends StatColorizer {
    public CaptionedImage target = UiFactory.createButton(Translator.translate("equip"));

    public SwapPanel() {
        // The swap button is centred across the panel, 20 units above its bottom edge.
        target.setPosition(getHalfWidth(), 20, Align.bottom);
        addActor(target);
    }

    public void showSwap(Item current, Item offered) {
        // The order is flipped here: the offered item comes first, and the current one is what it
        // is coloured against.
        setItems(offered, current);
    }
}
