package com.bradario.dungeon.game.entity.boss;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.PoofEffect;
import com.bradario.dungeon.game.entity.HeroBehavior;

/**
 * Something that drops from the sky (the dungeon boss's pony): it falls from where it is
 * launched, hits the hero once with its damage, and bursts at the hero's ground level.
 */
public class FallingProjectile extends Behavior {
    /**
     * Pixels per second squared, negative so speed grows downward; static and shared by every
     * instance.
     */
    public static float GRAVITY = -1200f;
    private HeroBehavior hero;
    private float damage, speed;
    private boolean falling;

    public void launch(Vector2 position, HeroBehavior hero, DamageText damage) {
        owner.position.set(position);
        // An unsized object gets an 80 by 80 box so the overlap check can hit.
        if (owner.size.isZero()) owner.setSize(80, 80);
        this.hero = hero;
        // Only the number is kept; the hit builds a COMMON damage text from it.
        this.damage = damage.getValue();
        speed = 0;
        falling = true;
    }

    @Override
    public void update(float delta) {
        if (!falling) return;
        // Worked: from rest, after 0.5 s of updates the speed is -600 px/s.
        speed += GRAVITY * delta;
        owner.position.y += speed * delta;
        // A dead hero is not hit; the pony falls on to ground level and bursts there.
        if (!hero.isDead() && owner.overlaps(hero.gameObject)) {
            hero.damage(DamageText.COMMON.withValue(damage));
            land();
        } else if (owner.position.y <= hero.gameObject.position.y - hero.gameObject.getHeight() / 2) {
            land();
        }
    }

    private void land() {
        // Cleared first, so updates before removal do nothing.
        falling = false;
        PoofEffect.obtain(owner.position.x, owner.position.y);
        owner.markForRemoval();
    }
}
