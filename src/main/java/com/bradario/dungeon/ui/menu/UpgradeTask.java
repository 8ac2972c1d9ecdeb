/*
 * Tries to upgrade one item when run. On success it counts toward the "upgrade_item" quest, plays
 * the buy sound and passes the item to the screen. On failure it only plays the cannot-buy sound.
 */
package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.upgrade.UpgradeResult;

class UpgradeTask implements Runnable {
    final EquipmentScreen screen;
    final Item item;
    final GameManager game;

    UpgradeTask(EquipmentScreen screen, Item item, GameManager game) {
        this.screen = screen;
        this.item = item;
        this.game = game;
    }

    @Override
    public void run() {
        // Refresh and close run whether or not the upgrade succeeded; only success counts for the quests
        // and updates the screen.
        UpgradeResult result = this.item.upgrade();
        // Any result other than SUCCESS takes the failure branch.
        if (result == UpgradeResult.SUCCESS) {
            game.quests.incrementProgress("upgrade_item");
            SoundManager.getInstance().playSound(AssetPaths.buySound);
            screen.upgrade(this.item);
        } else {
            SoundManager.getInstance().playSound(AssetPaths.cantBuySound);
        }
        screen.panel.refresh();
        screen.panel.close();
    }
}
