package com.bradario.dungeon.entity.components.level;

import com.bradario.dungeon.debug.GameObject;

/**
 * Loot lying in the level, as the tutorial points at it.
 */
public interface LootView {
    /**
     * The game object that the tutorial points at.
     */
    GameObject getObject();
}
