/*
 * Dropped bitcoin loot. On pickup it passes its amount to GameManager.collectBitcoin; the amount
 * stays zero unless setAmount is called.
 */
package com.bradario.dungeon.entity.component;

import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.game.GameManager;

/**
 * Dropped bitcoin: collected with the hero's gold bonus.
 */
public class BitcoinPickup extends LootBehavior {
    private int amount;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    protected void collect() {
        GameManager.getInstance().collectBitcoin(amount);
    }
}
