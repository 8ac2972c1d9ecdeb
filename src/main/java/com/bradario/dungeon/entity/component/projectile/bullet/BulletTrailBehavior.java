package com.bradario.dungeon.entity.component.projectile.bullet;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.component.SpriteComponent;

/**
 * The streak a shot leaves: its sprite fades out over a short time, then the trail goes.
 */
public class BulletTrailBehavior extends Behavior {
    private static final float FADE_TIME = 0.15f;
    private float time = FADE_TIME;

    @Override
    public void onReset() {
        // This makes a pooled trail start fully opaque again.
        time = FADE_TIME;
    }

    @Override
    public void update(float delta) {
        time -= delta;
        // Alpha falls linearly: 0.075 s in it is 0.5, and it never drops below 0.
        owner.getBehavior(SpriteComponent.class).getSprite().getColor().a = Math.max(0, time / FADE_TIME);
        if (time <= 0) owner.markForRemoval();
    }
}
