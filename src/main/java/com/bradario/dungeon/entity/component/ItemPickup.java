package com.bradario.dungeon.entity.component;

import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;

/**
 * A dropped item: goes into the wallet as a new item.
 */
public class ItemPickup extends LootBehavior {
    /**
     * Must be set before collection.
     */
    private Item item;

    public void setItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    protected void collect() {
        // The wallet's PickupListener records new equipment; keys and other stacks stay out of
        // the items that chests roll from.
        GameManager.getInstance().getWallet().put(item);
    }
}
