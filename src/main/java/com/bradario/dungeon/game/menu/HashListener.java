package com.bradario.dungeon.game.menu;

import com.bradario.dungeon.wallet.Wallet;

/**
 * Updates the {@link HashBalanceLabel} text when the hash amount in the {@link Wallet} changes.
 */
class HashListener extends Wallet.WalletListener {
    final HashBalanceLabel view;

    HashListener(HashBalanceLabel view) {
        this.view = view;
    }

    @Override
    public void onAmountChanged(String name, int amount) {
        // Uses contains, so any item name including "hash" also updates this label.
        if (name.contains("hash")) {
            // Reuses one buffer to avoid allocating a string per update.
            view.buffer.setLength(0);
            view.buffer.append(amount);
            view.label.setText(view.buffer);
        }
    }
}
