package com.bradario.dungeon.entity.component.projectile.bullet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;

/**
 * The hero's bullet: flies straight and hits the first living enemy it touches with the hero's
 * damage (crit rolled by the hero; a hit in the top fifth of the enemy is a headshot), then goes.
 */
public class BulletBehavior extends Behavior {
    /**
     * This is shared by all bullets, so changing it moves the headshot line for every hit.
     */
    public static float HEAD_PART = 0.2f;
    /**
     * A scratch rectangle reused by every findHit call.
     */
    private static final Rectangle box = new Rectangle();
    protected final Vector2 velocity = new Vector2();
    protected float damage, power, life;

    /**
     * Shoots from the point along the direction at the speed (pixels per second) with the given
     * base damage and knock-back power.
     */
    public void launch(Vector2 from, Vector2 direction, float speed, float damage, float power) {
        owner.position.set(from);
        velocity.set(direction).nor().scl(speed);
        owner.rotation = velocity.angleDeg();
        // Only an unsized object gets the 16 by 16 default; a sized one keeps its size.
        if (owner.size.isZero()) owner.setSize(16, 16);
        this.damage = damage;
        this.power = power;
        // The bullet lasts 3 seconds.
        life = 3f;
    }

    @Override
    public void update(float delta) {
        owner.position.mulAdd(velocity, delta);
        life -= delta;
        // The hit is tested after the move, so a hit in the frame the life runs out still counts.
        Unit target = findHit(owner);
        if (target != null) {
            hitEnemy(target, damage, power, owner.position.y);
            owner.markForRemoval();
        } else if (life <= 0) {
            owner.markForRemoval();
        }
    }

    /**
     * The first living enemy the object overlaps, or null.
     */
    public static Unit findHit(GameObject shot) {
        Rectangle r = box.set(shot.getBounds());
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject go = GameObject.objects.get(i);
            // The shot itself is skipped. The result is the first match in object order, not the
            // nearest one.
            if (go == shot) continue;
            Unit enemy = go.getBehavior(Unit.class);
            if (enemy != null && !enemy.isDead() && go.overlaps(r)) return enemy;
        }
        return null;
    }

    /**
     * Hits the enemy with the hero's damage rules from a base damage; a hit at or above the top
     * fifth of the enemy counts as a headshot.
     */
    public static void hitEnemy(Unit enemy, float base, float power, float hitY) {
        Hero hero = GameManager.getInstance().getHero();
        GameObject go = enemy.owner;
        // With a height of 100 and position.y 0, a hitY of 30 or more is a headshot.
        boolean head = hitY >= go.position.y + go.getHeight() * (0.5f - HEAD_PART);
        DamageText dmg = head ? hero.createHeadshotDamage(base) : hero.createHitDamage(base);
        // The hero's equipped weapon goes with the hit, and headshots carry the crit flag.
        enemy.onHit(dmg, hero.getItem(Equipment.weaponSlot), power, head ? DamageText.critFlag : DamageText.hitFlag);
    }
}
