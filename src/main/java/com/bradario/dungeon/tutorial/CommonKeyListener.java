/*
 * Watches the wallet and, on the first change to the "common_key" amount, detaches itself from
 * that wallet and removes the tutorial arrow; changes to other amounts are ignored.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.wallet.Wallet;

class CommonKeyListener extends Wallet.WalletListener {
    final Wallet owner;

    final TutorialArrow arrow;

    CommonKeyListener(Wallet wallet, TutorialArrow arrow) {
        super();
        owner = wallet;
        this.arrow = arrow;
    }

    @Override
    public void onAmountChanged(String name, int value) {
        if(name.equals("common_key")) {
            owner.removeListener(this);
            arrow.remove();
        }
    }
}
