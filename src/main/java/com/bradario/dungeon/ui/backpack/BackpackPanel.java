package com.bradario.dungeon.ui.backpack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.items.ListedItem;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.elements.cards.items.ItemCard;
import com.bradario.dungeon.ui.merge.MergeWindow;
import com.bradario.dungeon.ui.view.ScrollList;
import com.bradario.dungeon.wallet.ConfirmDialog;
import com.bradario.dungeon.wallet.Wallet;

/**
 * The backpack: the wallet's equipment in the merge window, sorted by the sort panel's item kind.
 * Tapped items are picked; three alike (same item and grade, the wallet's candidates) merge, once
 * confirmed, into one of the same item a level higher.
 */
public class BackpackPanel {
    /**
     * The order the sort button cycles through; sortMode indexes it and wraps from the weapon slot
     * back to the helmet.
     */
    private static final String[] SORT_MODES = {Equipment.helmetSlot, Equipment.amuletSlot, Equipment.ringSlot,
            Equipment.bootsSlot, Equipment.petSlot, Equipment.weaponSlot};
    private static final int CELL = 120;
    public MergeWindow view = new MergeWindow(CELL);
    public ConfirmDialog confirm = new ConfirmDialog();
    private final Array<ItemCard> shown = new Array<>();
    /** The picked items, in a wallet of their own so that its candidates are the alike ones. */
    private final Wallet picked = new Wallet();
    private int sortMode;

    public void init() {
        // The window lays its bar and list out in leftTable and adds it nowhere; the base window's
        // frame and title bar stay hidden like its background, a panel stands behind the table (the
        // list adds none), and the close button ends the bar.
        view.frame.setVisible(false);
        view.titleBar.setVisible(false);
        view.bottomTable.add(view.closeButton);
        view.setClosable(true);
        view.leftTable.pack();
        view.leftTable.setPosition(view.getHalfWidth(), view.getHalfHeight(), Align.center);
        SpriteImage panel = UiFactory.createPanel(view.leftTable.getWidth(), view.leftTable.getHeight());
        panel.setPosition(view.leftTable.getX(), view.leftTable.getY());
        view.addActor(panel);
        view.addActor(view.leftTable);
        view.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
        view.setCallback(new ScrollList.SelectionListener() {
            @Override
            public void onSelect(int index) {
                ItemCard card = shown.get(index);
                // The identity check (true) lets two items that look equal be picked separately.
                boolean pick = !picked.getEntries().contains(card.item, true);
                if (pick) picked.addEntry(card.item);
                else picked.removeEntry(card.item);
                card.setColor(pick ? Color.GOLD : Color.WHITE);
                card.icon.setColor(pick ? Color.GRAY : Color.WHITE);
            }
        });
        view.clearButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Rebuilding the list also drops every pick.
                open();
            }
        });
        view.sorter.sortButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sortMode = (sortMode + 1) % SORT_MODES.length;
                open();
            }
        });
        view.mergeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first candidate is named in the dialog, with the level the merge will
                // give it.
                if (!picked.hasUsable()) return;
                Item first = picked.findCandidates().first();
                confirm.showMessage(Translator.translate("popup_confirm"), first.getIconName(),
                        ListedItem.name(first) + " " + Translator.translate("lvl") + " " + mergedLevel(first));
            }
        });
        confirm.setConfirmListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hidden before merge, since merge reopens the list.
                confirm.hide();
                merge();
            }
        });
    }

    /** Lists the wallet's equipment, the sort mode's kind first, with nothing picked. */
    public void open() {
        // Picks are dropped on every open, so a re-sort or a merge starts the choice over.
        picked.clear();
        shown.clear();
        for (Item item : GameManager.getInstance().getWallet().getEntries()) {
            if (!item.isEquipment()) continue;
            ItemCard card = new ItemCard("");
            card.setItem(item);
            shown.add(card);
        }
        final String mode = SORT_MODES[sortMode];
        // Boolean.compare puts false first, so items of the mode's kind lead. The sort is stable,
        // so each group keeps the wallet's order.
        shown.sort((a, b) -> Boolean.compare(!mode.equals(a.item.getType()), !mode.equals(b.item.getType())));
        view.sorter.setSortMode(mode);
        view.refresh();
        for (ItemCard card : shown) {
            // Each card stands in a cell of the list's column width, its name under its icon.
            Container cell = new Container(CELL - 10, 80);
            card.label.pack();
            card.label.setPosition(card.getHalfWidth(), 0, Align.top);
            card.setPosition(cell.getHalfWidth(), cell.getHeight(), Align.top);
            cell.addActor(card);
            view.addItem(cell);
        }
        view.show();
    }

    /** Three alike make one of the same item one level higher (the generator's top level at most). */
    private static int mergedLevel(Item item) {
        // Capped at the generator's level count: with 10 levels, a level 9 item gives 10, and a
        // level 10 item stays at 10.
        return Math.min(item.getLevel() + 1, DataLoader.levelGenerator.levels.size);
    }

    private void merge() {
        Array<Item> alike = picked.findCandidates();
        Item first = alike.first();
        Wallet wallet = GameManager.getInstance().getWallet();
        // Exactly three candidates are taken from the real wallet; with fewer than three, get
        // throws.
        for (int i = 0; i < 3; i++) wallet.removeEntry(alike.get(i));
        // The quality comes from the first item's category.
        wallet.put(SpawnFactory.newBuilder().setName(first.getName()).setLevel(mergedLevel(first))
                .setQuality(first.getCategory()).build());
        GameManager.getInstance().quests.incrementProgress("use_merge");
        // Reopening rebuilds the list from the wallet and clears the picks.
        open();
    }
}
