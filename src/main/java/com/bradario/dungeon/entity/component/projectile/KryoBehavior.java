package com.bradario.dungeon.entity.component.projectile;

import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.entity.Enemy;

/**
 * A cryo grenade: after its delay it hits every enemy within the radius and freezes them
 * (they stand still and do not attack) for the freeze duration.
 */
public class KryoBehavior extends ThrownProjectile {
    private final float radius, freezeDuration;

    public KryoBehavior(float delay, float radius, float freezeDuration) {
        super(delay);
        this.radius = radius;
        this.freezeDuration = freezeDuration;
    }

    @Override
    protected void explode() {
        // An impulse of 0 means the blast hurts but knocks no one back.
        for (Unit unit : Explosion.damageAround(owner.position, radius, damage, 0)) {
            // Only enemies that outlive the blast damage are frozen; other units are hit but never
            // frozen.
            if (unit instanceof Enemy && !unit.isDead()) ((Enemy) unit).freeze(freezeDuration);
        }
        SoundManager.getInstance().playSound(AssetPaths.explosionSound);
    }
}
