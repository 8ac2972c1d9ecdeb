package com.bradario.dungeon.game.entity;

/**
 * A Spine skeleton shown at its object (the dungeon boss's falling ponies).
 */
public class SpineComponent extends com.bradario.dungeon.entity.behaviors.BulletInfo {
    /**
     * The path goes to BulletInfo unchanged.
     */
    public SpineComponent(String path) {
        super(path);
    }
}
