package com.bradario.dungeon.game.entity;

import com.bradario.dungeon.hero.MonsterModel;

/**
 * A boss's projectile that is a unit of its own (a homing rocket): run from its MonsterModel like
 * an enemy, so the hero can shoot it down.
 */
public class BulletInfo extends Enemy {
    /**
     * Takes the enemy's walking, contact and hit rules unchanged.
     */
    public BulletInfo(MonsterModel model) {
        super(model);
    }
}
