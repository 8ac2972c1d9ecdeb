package com.bradario.dungeon.entity.component.projectile;

import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;

/**
 * A grenade: thrown with its force, it blows up after its delay, hitting every enemy within the
 * radius and knocking them back by the impulse.
 */
public class GrenadeBehavior extends ThrownProjectile {
    /**
     * Fixed when the grenade is made; only the damage is set later, through setDamage.
     */
    protected final float radius, impulse;
    /**
     * Stays 0 until set. The grenade skill uses it for both the forward and the upward part of the
     * throw.
     */
    private float throwForce;

    public GrenadeBehavior(float delay, float radius, float impulse) {
        super(delay);
        this.radius = radius;
        this.impulse = impulse;
    }

    public void setThrowForce(float throwForce) {
        this.throwForce = throwForce;
    }

    public float getThrowForce() {
        return throwForce;
    }

    @Override
    protected void explode() {
        // The blast is centred where the grenade lies when its fuse runs out.
        Explosion.damageAround(owner.position, radius, damage, impulse);
        SoundManager.getInstance().playSound(AssetPaths.explosionSound);
    }
}
