package com.bradario.dungeon.game.entity.bullet;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * Something tossed down at a point from the top of the world (the city boss's cigarette): it
 * falls at the speed toward the point, hurts the hero on touch, and goes where it lands.
 */
public class ThrownItem extends Behavior {
    /**
     * Fixed damage per hit, static and shared by every instance.
     */
    public static float DAMAGE = 5f;
    private final Vector2 target = new Vector2(), velocity = new Vector2();
    private boolean falling;

    public void throwAt(Vector2 target, float speed) {
        this.target.set(target);
        // Starts straight above the target, at the top of the world or 1 px above the target if
        // that is higher, so the start is always above it.
        owner.position.set(target.x, Math.max(GameStage.worldHeight, target.y + 1));
        // Always straight down, since x matches: speed 300 gives (0, -300).
        velocity.set(target).sub(owner.position).nor().scl(speed);
        falling = true;
    }

    @Override
    public void update(float delta) {
        if (!falling) return;
        owner.position.mulAdd(velocity, delta);
        GameObject hero = Targeting.hero();
        if (hero != null && owner.overlaps(hero)) {
            hero.getBehavior(HeroBehavior.class).damage(DamageText.COMMON.withValue(DAMAGE));
            falling = false;
        } else if (owner.position.y <= target.y) {
            falling = false;
        }
        // Removed after a hit or a landing alike.
        if (!falling) owner.markForRemoval();
    }
}
