package com.bradario.dungeon.game.shop;

import com.badlogic.gdx.pay.OfferType;

/**
 * The products the store offers: removing the ads (the game's "no_ads" preference).
 */
public class ProductCatalog {
    public static final ProductEntry[] entries = {
            new ProductEntry("no_ads", OfferType.ENTITLEMENT),
    };

    public static void markPurchased(String identifier) {
        for (ProductEntry entry : entries) {
            // An unknown identifier matches nothing. Flags are only ever set here, never cleared.
            if (entry.identifier.equals(identifier)) {
                entry.purchased = true;
            }
        }
    }
}
