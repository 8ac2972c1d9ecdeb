package com.bradario.dungeon.entity.component.projectile.bullet;

/**
 * A monster's sprite shot: the enemy bullet whose sprite spins as it flies.
 */
public class EnemyBulletMove extends EnemyBulletBehavior {
    private static final float SPIN = 360f;

    @Override
    public void update(float delta) {
        super.update(delta);
        // The spin is added after the parent's update, so it builds on the launch angle at one
        // turn per second.
        owner.rotation += SPIN * delta;
    }
}
