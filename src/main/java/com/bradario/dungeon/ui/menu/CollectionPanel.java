/*
 * Lists the item for every zone name and reveals only the ones in the game's raised-items
 * collection. Locked entries show "???" with a black icon, and unlocked ones show the item name
 * with a white icon. show adds the list to the stage and fills it. refresh refills it and also
 * updates the progress text.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.loading.templates.ItemType;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.widget.CurrencyWidget;

public class CollectionPanel {

    public CollectionList list = new CollectionList();
    private GameManager game = GameManager.getInstance();

    private String progressText() {
        // Counts raised items against all zone names, e.g. 3 raised out of 10 zones gives "3/10".
        return game.raisedItems.size + "/" + ZoneNames.getAll().size;
    }

    public void show() {
        UiFactory.addToStage(list);
        rebuildList();
        list.show();
    }

    public void refresh() {
        rebuildList();
        list.setProgressText(progressText());
    }

    public void rebuildList() {
        // Cleared first so each rebuild replaces the entries instead of appending to them.
        list.clear();
        for (String name : ZoneNames.getAll()) {
            boolean isOpen = isUnlocked(name);
            // The template is loaded even for locked entries because its icon is still drawn, only
            // tinted black.
            ItemType item = DataLoader.load(ItemType.class, name);
            String itemName = isOpen ? item.getName() : "???";

            Color color = isOpen ? Color.WHITE : Color.BLACK;

            CurrencyWidget req = CurrencyWidget.create(250, 250);
            req.setText(itemName);
            req.setIcon(item.iconName);
            req.setIconColor(color);

            list.addItem(req);
        }
    }

    private boolean isUnlocked(String name) {
        // Passing false makes contains compare with equals rather than identity, so any equal name
        // string matches.
        return game.raisedItems.contains(name, false);
    }
}
