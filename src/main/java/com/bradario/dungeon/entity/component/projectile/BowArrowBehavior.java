package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.component.SpriteComponent;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * An arrow: shot at the speed toward the nearest enemy along an arc that gravity bends, it hits
 * the first enemy it meets with the hero's damage.
 */
public class BowArrowBehavior extends Behavior {
    /**
     * Gravity bends only the arrow's own flight, in update.
     */
    private static final float GRAVITY = -600f, RANGE = 1500f;
    private final float speed;
    private final Vector2 velocity = new Vector2();
    private float life;

    public BowArrowBehavior(float speed) {
        this.speed = speed;
    }

    public void setPosition(Vector2 pos) {
        owner.position.set(pos);
        Unit target = Targeting.nearestEnemy(pos, RANGE);
        // With no enemy in range, the arrow flies right as if the target were one speed away and
        // level with the bow.
        float dx = target == null ? speed : target.owner.position.x - pos.x;
        float dy = target == null ? 0 : target.owner.position.y - pos.y;
        // Flat speed sideways; the climb makes the arc land on the target after |dx| / speed.
        float t = Math.max(0.05f, Math.abs(dx) / speed);
        // A target straight above still sends the arrow right.
        velocity.set(Math.signum(dx == 0 ? 1 : dx) * speed, dy / t - GRAVITY * t / 2);
        // An arrow that hits nothing is gone after 3 seconds.
        life = 3f;
    }

    public void setArrowName(String arrowName) {
        SpriteComponent sprite = owner.getBehavior(SpriteComponent.class);
        // The sprite is added on the first call; later calls only swap its region.
        if (sprite == null) owner.addBehavior(new SpriteComponent(arrowName));
        else sprite.getSprite().setRegion(arrowName);
    }

    @Override
    public void update(float delta) {
        velocity.y += GRAVITY * delta;
        owner.position.mulAdd(velocity, delta);
        owner.rotation = velocity.angleDeg();
        life -= delta;
        Unit hit = BulletBehavior.findHit(owner);
        if (hit != null) {
            // The hero's damage is read on impact.
            BulletBehavior.hitEnemy(hit, GameManager.getInstance().getHero().getDamage(), 0, owner.position.y);
            owner.markForRemoval();
        } else if (life <= 0) {
            owner.markForRemoval();
        }
    }
}
