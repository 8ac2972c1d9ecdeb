package com.bradario.dungeon.game.menu;

import com.bradario.dungeon.wallet.Wallet;

/**
 * Updates the {@link BitcoinBalanceLabel} text when the bitcoin amount in the {@link Wallet} changes.
 */
class BitcoinListener extends Wallet.WalletListener {
    final BitcoinBalanceLabel view;

    BitcoinListener(BitcoinBalanceLabel view) {
        this.view = view;
    }

    @Override
    public void onAmountChanged(String name, int amount) {
        // Uses contains, so any item name including "bitcoin" also updates this label.
        if (name.contains("bitcoin")) {
            // Reuses one buffer to avoid allocating a string per update.
            view.buffer.setLength(0);
            view.buffer.append(amount);
            view.label.setText(view.buffer);
        }
    }
}
