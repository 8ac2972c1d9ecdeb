package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.upgrade.UpgradeWindow;

/**
 * The hero's equipment: a button per slot. An empty slot lists the wallet's items of its kind
 * (ItemPanel), and the chosen one is equipped, or swapped with the one in the slot, which goes back
 * to the wallet. A full slot opens its item in the upgrade window (panel): equip lists the items
 * to change it for; upgrade shows the cost on the first tap and on the second pays it and runs
 * UpgradeTask once the progress bar is full.
 */
public class EquipmentScreen extends Container {
    public UpgradeWindow panel = new UpgradeWindow();
    public ItemPanel itemPanel = new ItemPanel();
    public com.bradario.dungeon.ui.elements.controls.Equipment list =
            new com.bradario.dungeon.ui.elements.controls.Equipment();
    public ObjectMap<String, CaptionedImage> slots = new ObjectMap<>();
    public String slot = Equipment.weaponSlot;
    private GameManager game = GameManager.getInstance();

    public EquipmentScreen() {
        super(480, 640);
        Table table = new Table();
        for (final String name : Equipment.allSlots) {
            CaptionedImage button = UiFactory.createButton("");
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    openSlot(name);
                }
            });
            slots.put(name, button);
            table.add(button).pad(5);
            if (slots.size % 2 == 0) table.row();
        }
        table.setPosition(getHalfWidth(), getHalfHeight());
        addActor(table);
        addActor(list);
        addActor(panel);
        itemPanel.setCallback(new ItemPanel.Callback() {
            @Override
            public void onUse(Item item) {
                useItem(item);
            }

            @Override
            public void onDeselect(Item item) {
                game.removeItem(slot);
            }
        });
        panel.equipButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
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
        for (ObjectMap.Entry<String, CaptionedImage> entry : slots) {
            Item item = game.getInventory().getItem(entry.key);
            entry.value.setText(Translator.translate(entry.key) + (item == null ? "" : "\n" + Translator.translate(item.getName())));
        }
    }

    public void openSlot(String name) {
        slot = name;
        Item item = game.getInventory().getItem(name);
        if (item == null) {
            openList();
        } else {
            panel.setItem(item, item);
        }
    }

    public void openList() {
        itemPanel.createBuilder(list).withFilterName(Equipment.slotAliases.get(slot))
                .withSelected(game.getInventory().getItem(slot)).apply();
    }

    public void useItem(Item item) {
        game.equipItem(slot, item);
        panel.close();
        refresh();
    }

    /** The first tap shows the cost; the second pays it and starts the upgrade. */
    public void tryUpgrade(Item item) {
        long bitcoins = item.getBitcoinPrice();
        long hashes = item.getHashPrice();
        if (panel.showCostIfHidden(String.valueOf(bitcoins), String.valueOf(hashes))
                && game.canAffordBitcoin(bitcoins) && game.getWallet().consumeHash(hashes)
                && game.trySpendBitcoin(bitcoins)) {
            panel.startUpgrade(new UpgradeTask(this, item, game));
        }
    }

    /** An upgraded item in a slot gives the hero its new stats. */
    public void upgrade(Item item) {
        if (game.getInventory().getItem(slot) == item) {
            game.getInventory().applyStats(slot, item);
        }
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
