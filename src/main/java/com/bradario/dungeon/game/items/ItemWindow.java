/*
 * Lays out three stacked groups inside the stats window: the icon box, the stat rows, and the
 * button row at the bottom. setItem stores the item and the hero's item in that slot, redraws
 * through refresh, then shows the window. refresh redoes the icon, the inherited stats and the
 * level row. infoPanel is the same container as detailsGroup under a second name.
 */
package com.bradario.dungeon.game.items;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.widgets.ItemStatsWindow;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * An item's window: its icon on top, its stats and level in the middle, its buttons at the bottom.
 * selected is the item the hero has in that slot, if any.
 */
public class ItemWindow extends ItemStatsWindow {
    public Container imageGroup = new Container(440, 120);
    public Container detailsGroup = new Container(440, 300);
    public Container infoPanel = detailsGroup;
    public Container buttonGroup = new Container(440, 100);
    public SpriteImage icon = new SpriteImage();
    public Item selected;

    public ItemWindow() {
        // Positions use the window size from the superclass constructor; detailsGroup is placed
        // from imageGroup's y, so imageGroup must be placed first.
        imageGroup.setPosition(getHalfWidth(), getHeight() - 80, Align.top);
        detailsGroup.setPosition(getHalfWidth(), imageGroup.getY() - 10, Align.top);
        buttonGroup.setPosition(getHalfWidth(), 10, Align.bottom);
        imageGroup.addActor(icon);
        // rows comes from the superclass; it is moved into detailsGroup and centred there.
        rows.setPosition(detailsGroup.getHalfWidth(), detailsGroup.getHalfHeight(), Align.center);
        detailsGroup.addActor(rows);
        addActor(imageGroup);
        addActor(detailsGroup);
        addActor(buttonGroup);
    }

    public void setItem(Item item, Item selected) {
        this.item = item;
        this.selected = selected;
        refresh();
        show();
    }

    public void setRowColor(String key, Color color) {
        setStatColor(key, color);
    }

    public void setRowText(String key, String text) {
        getRow(key).setText(text);
    }

    @Override
    public void refresh() {
        // Without an item, refresh does nothing, so a call before setItem changes nothing.
        if (item == null) return;
        icon.withRegion(item.getIconName());
        // Recentred on each refresh, after the new region is set.
        icon.setPosition(imageGroup.getHalfWidth(), imageGroup.getHalfHeight(), Align.center);
        refreshStats();
        // The level row gets the translated caption, a space and the level: caption "Level" and
        // level 3 give "Level 3". A row with the key thing_level must exist.
        setRowText("thing_level", Translator.translate("thing_level") + " " + item.getLevel());
    }

    public void close() {
        hide();
    }
}
