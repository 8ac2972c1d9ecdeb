/*
 * When the wallet gains an item not yet marked seen, records the item's name with the game manager
 * as new.
 */
package com.bradario.dungeon.game;

import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.wallet.Wallet;

class PickupListener extends Wallet.WalletListener {
    final GameManager owner;

    PickupListener(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdded(Item item) {
        if (!item.isSeen()) {
            owner.addNewItem(item.getName());
        }
    }
}
