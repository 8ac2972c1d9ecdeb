package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.ui.equip.screen.EquipScreen;
import com.bradario.dungeon.ui.equip.slots.view.SlotView;
import com.bradario.dungeon.ui.upgrade.UpgradeWindow;

/**
 * The hero's equipment page. An empty slot lists the wallet's items of its kind
 * (ItemPanel), and the chosen one is equipped, or swapped with the one in the slot, which goes back
 * to the wallet. A full slot opens its item in the upgrade window (panel): equip lists the items
 * to change it for; upgrade shows the cost on the first tap and on the second pays it and runs
 * UpgradeTask once the progress bar is full; the footer's upgrade button opens the chosen slot's
 * item there, and back closes the hero window.
 */
public class EquipmentScreen extends EquipScreen {
    public UpgradeWindow panel = new UpgradeWindow();
    public ItemPanel itemPanel = new ItemPanel();
    public com.bradario.dungeon.ui.elements.controls.Equipment list =
            new com.bradario.dungeon.ui.elements.controls.Equipment();
    public String slot = Equipment.weaponSlot;
    private GameManager game = GameManager.getInstance();

    public EquipmentScreen() {
        for (final String name : Equipment.allSlots) {
            // slots has a view for every name in allSlots, because EquipScreen builds it from the
            // same array, so get finds one here.
            slots.get(name).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    openSlot(name);
                }
            });
        }
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Item item = game.getHero().getItem(slot);
                // The footer does nothing for an empty chosen slot. The item is passed as both
                // arguments, as openSlot does.
                if (item != null) panel.setItem(item, item);
            }
        });
        // The upgrade window is added after the list so it draws over it. Equipment.show brings
        // the list back to the front.
        addActor(list);
        addActor(panel);
        itemPanel.setCallback(new ItemPanel.Callback() {
            @Override
            public void onUse(Item item) {
                useItem(item);
            }

            @Override
            public void onDeselect(Item item) {
                // Deselecting empties the chosen slot, whichever item was deselected.
                game.removeItem(slot);
            }
        });
        panel.equipButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The upgrade window closes first, so the list opens without it on top.
                panel.close();
                openList();
            }
        });
        panel.upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tryUpgrade(panel.item);
            }
        });
        refresh();
    }

    public void refresh() {
        for (ObjectMap.Entry<String, SlotView> entry : slots) {
            entry.value.setItem(entry.key, game.getHero().getItem(entry.key));
        }
    }

    public void openSlot(String name) {
        // slot is set first because openList, the item callbacks, the footer and upgrade all read
        // it.
        slot = name;
        Item item = game.getHero().getItem(name);
        if (item == null) {
            openList();
        } else {
            panel.setItem(item, item);
        }
    }

    public void openList() {
        // The list is filtered by the slot's alias, not its name. The slot's current item, null
        // when empty, is marked as selected.
        itemPanel.createBuilder(list).withFilterName(Equipment.slotAliases.get(slot))
                .withSelected(game.getHero().getItem(slot)).apply();
    }

    public void useItem(Item item) {
        game.equipItem(slot, item);
        // The upgrade window closes, then the slot views are redrawn with the new item.
        panel.close();
        refresh();
    }

    /** The first tap shows the cost; the second pays it and starts the upgrade. */
    public void tryUpgrade(Item item) {
        long bitcoins = item.getBitcoinPrice();
        long hashes = item.getHashPrice();
        // && short-circuits. The first tap only reveals the cost and does not ask isItemReady.
        // Paying and starting the upgrade happen only when both checks hold.
        if (panel.showCostIfHidden(String.valueOf(bitcoins), String.valueOf(hashes)) && game.isItemReady(item)) {
            game.trySpendBitcoin(bitcoins);
            game.trySpendHashes(hashes);
            panel.startUpgrade(new UpgradeTask(this, item, game));
        }
    }

    /** An upgraded item in a slot gives the hero its new stats. */
    public void upgrade(Item item) {
        // This compares by reference. The stats apply only if the chosen slot still holds this
        // exact item, which may not be so if another slot was opened meanwhile.
        if (game.getHero().getItem(slot) == item) {
            game.getHero().applyStats(slot, item);
        }
        // The game is saved whether or not the item was applied, then the slot views are redrawn.
        GameManager.saveGame();
        refresh();
    }

    void showItemDetails(Item item) {
        itemPanel.showItemDetails(item);
    }

    void showSwap(Item item, Item selected) {
        itemPanel.showSwap(item, selected);
    }
}
