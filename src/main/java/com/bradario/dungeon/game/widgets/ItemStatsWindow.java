/*
 * Keeps one label per key in a map beside the table, so rows can be found and recoloured by key.
 * refreshStats rebuilds both from item: first the procedural stats in their map's order, then a
 * damage per second row when the item has one.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.game.items.ListedItem;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.lang.Translator;

/**
 * Window listing an item's stats, one row (a label that can be coloured) per stat; weapons add
 * their damage per second.
 */
public class ItemStatsWindow extends BaseWindow {
    public Item item;
    public Table rows = new Table();
    private ObjectMap<String, Label> labels = new ObjectMap<>();

    public ItemStatsWindow() {
        super(480, 560);
        rows.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(rows);
        hide();
    }

    /** The row of that key, added at the end when it is not there yet. */
    public Label getRow(String key) {
        Label row = labels.get(key);
        if (row == null) {
            row = new Label("", LabelStyles.outline25Style);
            labels.put(key, row);
            rows.add(row).row();
        }
        return row;
    }

    public void setStatColor(String key, Color color) {
        getRow(key).setColor(color);
    }

    public void refreshStats() {
        // Table and map are cleared together, so getRow never returns a label that is no longer in
        // the table; with no item the window stays empty and keeps its old title.
        rows.clearChildren();
        labels.clear();
        if (item == null) return;
        setTitle(ListedItem.name(item));
        for (Stat stat : item.getProceduralStats().values()) {
            getRow(stat.name).setText(stat.getDescription());
        }
        if (item.hasDps()) {
            refreshWeaponStats();
        }
    }

    protected void refreshWeaponStats() {
        // The damage per second is cast to int, which drops the fraction, so 12.9 shows as 12.
        getRow(StatNames.dpsKey).setText(Translator.translate(StatNames.dpsKey) + " " + (int) item.getDps());
    }
}
