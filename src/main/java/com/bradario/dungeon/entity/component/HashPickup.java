/*
 * Dropped hash loot. On pickup it adds its amount to the "hash" currency through
 * GameManager.addCurrency; the amount stays zero unless setAmount is called.
 */
package com.bradario.dungeon.entity.component;

import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.game.GameManager;

/**
 * Dropped hash: goes into the wallet.
 */
public class HashPickup extends LootBehavior {
    private int amount;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    protected void collect() {
        GameManager.getInstance().addCurrency("hash", amount);
    }
}
