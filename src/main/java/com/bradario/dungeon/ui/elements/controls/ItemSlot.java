package com.bradario.dungeon.ui.elements.controls;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.widgets.ItemStatsWindow;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * An item's stats with the button that uses (equips) it. ItemPanel sets the use on button, which
 * holds the equip button that the player sees; listeners of that one (the tutorial's) stay.
 */
public class ItemSlot extends ItemStatsWindow {
    public CaptionedImage equipButton = UiFactory.createButton(Translator.translate("equip"));
    /**
     * The button sits in its own container of the same size, so the use can be set on the
     * container while the button's own listeners stay.
     */
    public Container button = new Container(equipButton.getWidth(), equipButton.getHeight());

    public ItemSlot() {
        button.addActor(equipButton);
        // Centred across the window, 20 units above its bottom edge.
        button.setPosition(getHalfWidth(), 20, Align.bottom);
        addActor(button);
    }

    public void setItem(Item item) {
        // The item is set before refreshStats so the stats are read from it.
        this.item = item;
        refreshStats();
        show();
    }
}
