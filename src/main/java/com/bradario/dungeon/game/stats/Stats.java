package com.bradario.dungeon.game.stats;

import com.bradario.dungeon.game.GameManager;

/** The hero's running stats in a fight; the tutorial resets them (full HP and MP) after its intro. */
public class Stats {
    public static void resetStats() {
        // Acts on the hero that GameManager holds at call time.
        GameManager.getInstance().getHero().refillAll();
    }
}
