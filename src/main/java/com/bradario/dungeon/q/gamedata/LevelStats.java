/*
 * Holds one level's number together with how many template stat slots and bonus stats are rolled
 * for it; create fills all three fields.
 */
package com.bradario.dungeon.q.gamedata;

/**
 * Slot and bonus counts of a level.
 */
public class LevelStats {
    public int level;
    public int slotCount;
    public int bonusCount;

    public static LevelStats create(int lvl, int slotCount, int bonusCount) {
        LevelStats ls = new LevelStats();
        ls.level = lvl;
        ls.slotCount = slotCount;
        ls.bonusCount = bonusCount;

        return ls;
    }
}
