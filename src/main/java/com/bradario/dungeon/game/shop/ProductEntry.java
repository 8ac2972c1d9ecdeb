package com.bradario.dungeon.game.shop;

import com.badlogic.gdx.pay.OfferType;

/**
 * A product the store sells, and whether this player bought it.
 */
public class ProductEntry {
    public final String identifier;
    public final OfferType type;
    /**
     * False until ProductCatalog.markPurchased sets it.
     */
    public boolean purchased;

    public ProductEntry(String identifier, OfferType type) {
        this.identifier = identifier;
        this.type = type;
    }
}
