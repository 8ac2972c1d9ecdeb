package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.upgrade.UpgradeResult;

class UpgradeTask implements Runnable {
    final EquipmentScreen event;
    final Item item;
    final GameManager progress;

    UpgradeTask(EquipmentScreen event, Item item, GameManager progress) {
        this.event = event;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Refresh and close run whether or not the upgrade succeeded; only success counts for the quests
        // and updates the screen.
        UpgradeResult result = this.item.upgrade();
        if (result == UpgradeResult.SUCCESS) {
            progress.quests.incrementProgress("upgrade_item");
            SoundManager.getInstance().playSound(AssetPaths.buySound);
            event.upgrade(this.item);
        } else {
            SoundManager.getInstance().playSound(AssetPaths.cantBuySound);
        }
        event.panel.refresh();
        event.panel.close();
    }
}
