package com.bradario.dungeon.game.scene;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityTypes;

/**
 * What the scene's enemies aim at: the hero's position, or the origin when no hero is on the scene.
 */
public class SceneInfo {
    /**
     * One shared vector: each call overwrites it, so a caller keeps a copy before calling again.
     */
    private static final Vector2 target = new Vector2();

    public static Vector2 getTargetPosition() {
        GameObject hero = GameObject.findByName(EntityTypes.HERO);
        return hero == null ? target.setZero() : target.set(hero.position);
    }
}
