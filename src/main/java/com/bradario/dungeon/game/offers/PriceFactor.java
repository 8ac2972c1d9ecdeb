package com.bradario.dungeon.game.offers;

/** The name of the offer value in the stats store. */
public class PriceFactor {
    /**
     * A constant, so every user spells the store key the same way.
     */
    public static final String key = "price_factor";
}
