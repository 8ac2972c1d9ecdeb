package com.bradario.dungeon.game;

import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.wallet.Wallet;

class PickupListener extends Wallet.WalletListener {
    final GameManager owner;

    PickupListener(GameManager gameManager2) {
        owner = gameManager2;
    }

    @Override
    public void onAdded(Item item) {
        // Only items not yet seen are recorded as new.
        if (!item.isSeen()) {
            owner.addNewItem(item.getName());
        }
    }
}
