package com.bradario.dungeon.entity.hero;

import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.pooling.GameStage;

/**
 * The fighting ground: its middle, and the two directions a unit can face.
 */
public class Arena {
    public static final int RIGHT = 1, LEFT = -1;

    /**
     * Half the map width, or half the world width while no map is loaded.
     */
    public static float getCenterX() {
        return (DungeonSetup.map != null ? DungeonSetup.mapWidth() : GameStage.worldWidth) / 2;
    }
}
