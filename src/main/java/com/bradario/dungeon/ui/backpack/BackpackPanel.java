package com.bradario.dungeon.ui.backpack;

import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.ui.menu.MenuWindow;

/**
 * The backpack: every item in the wallet with its level and count.
 */
public class BackpackPanel {
    public MenuWindow view = new MenuWindow("backpack");

    public void init() {
        view.setClosable(true);
    }

    public void open() {
        view.content.clear();
        for (Item item : GameManager.getInstance().getWallet().getEntries()) {
            view.row(Translator.translate(item.getName()), Translator.translate("lvl") + " " + item.getLevel(), "x" + item.getAmount());
        }
        if (!view.content.hasChildren()) view.row(Translator.translate("no_items"));
        view.show();
    }
}
