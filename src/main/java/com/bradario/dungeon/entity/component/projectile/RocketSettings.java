package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;

/**
 * A rocket's launch: where from, its speed (pixels per second), turn rate (degrees per second),
 * base damage and blast radius.
 */
public class RocketSettings {
    public final Vector2 position = new Vector2(), direction = new Vector2(1, 0);
    /**
     * Damage is 0 unless set. The direction is normalised at launch, so only its angle counts.
     */
    public float speed = 600f, turnRate = 180f, damage, radius = 120f;
}
