/*
 * A captioned list cell with the slot frame image, an icon actor added over it and a caption.
 * setItem fills the icon and caption from one item and keeps that item in the public field.
 */
package com.bradario.dungeon.ui.elements.cards.items;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.game.items.ListedItem;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;

/** A list cell showing an item's icon over its name and level. */
public class ItemCard extends CaptionedImage {
    public SpriteImage icon = new SpriteImage();
    public Item item;

    public ItemCard(String text) {
        super("ability_slot", LabelStyles.outline20Style, text);
        addActor(icon);
    }

    public void setItem(Item item) {
        this.item = item;
        icon.withRegion(item.getIconName());
        icon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        // The caption is the listed name and the level joined by one space, with no plus sign,
        // unlike the upgrade gauge.
        setText(ListedItem.name(item) + " " + item.getLevel());
    }
}
