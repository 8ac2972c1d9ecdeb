/*
 * Builds a lookup from level number to LevelStats; init() must run before levels is read, since
 * the map is only created there, and each addLevel call stores one fixed entry under its level.
 */
package com.bradario.dungeon.q.gamedata;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.NameHolder;

public class LevelGenerator extends NameHolder {

    /**
     * Contains {@link LevelStats} instance for each level.
     */
    public ObjectMap<Integer, LevelStats> levels;

    public void init() {
        this.setName("thing_generator");
        levels = new ObjectMap<>();

        // level, slot count, bonus count
        addLevel(1, 1, 0);
        addLevel(2, 2, 0);
        addLevel(3, 2, 1);
        addLevel(4, 2, 2);
    }

    private void addLevel(int level, int slots, int slotBonuses) {
        levels.put(level, LevelStats.create(level, slots, slotBonuses));
    }
}
