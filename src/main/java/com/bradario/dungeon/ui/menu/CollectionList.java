package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.lang.Translator;

/**
 * The collection window: the zone items three to a row, and how many are collected in the title.
 */
public class CollectionList extends MenuWindow {
    public CollectionList() {
        super("collector");
    }

    /** Empties the item table; the window itself stays. */
    @Override
    public void clear() {
        // Only the item table is emptied, so the title and scroll pane stay.
        content.clear();
    }

    public void addItem(Actor item) {
        content.add(item).pad(5);
        // Cells are counted after the add, so a row ends after the 3rd, 6th, 9th item and so on.
        if (content.getCells().size % 3 == 0) content.row();
    }

    public void setProgressText(String text) {
        // The title is rebuilt from the key each time, so repeated calls do not pile texts onto
        // it.
        setTitle(Translator.translate("collector") + " " + text);
    }
}
