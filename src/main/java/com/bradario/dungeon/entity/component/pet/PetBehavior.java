/*
 * Each frame steers the pet along x toward the hero, and bites the nearest enemy in reach whenever
 * its cooldown has run out. The damage is fixed when the behaviour is made and does not follow
 * later changes.
 */
package com.bradario.dungeon.entity.component.pet;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * The hero's pet: follows the hero, keeping a little behind, and bites the nearest enemy within
 * reach every interval with the pet item's damage.
 */
public class PetBehavior extends Behavior {
    /**
     * Pixel distances, a pixel speed and the bite interval in seconds.
     */
    public static float FOLLOW_DISTANCE = 80f, SPEED = 300f, REACH = 60f, INTERVAL = 1f;
    private final Item item;
    private final float damage;
    private final Vector2 move = new Vector2();
    private float cooldown;

    public PetBehavior(Item item, float damage) {
        this.item = item;
        this.damage = damage;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public void update(float delta) {
        GameObject hero = Targeting.hero();
        MoveController mover = owner.getBehavior(MoveController.class);
        if (hero == null || mover == null) return;
        float dx = hero.position.x - owner.position.x;
        // Within FOLLOW_DISTANCE of the hero it stands still; farther away it moves at SPEED
        // toward the hero, so dx = -200 gives -300.
        mover.move(move.set(Math.abs(dx) > FOLLOW_DISTANCE ? Math.signum(dx) * SPEED : 0, 0));
        cooldown -= delta;
        // Reach counts from the pet's position and is widened by its own width.
        Unit target = Targeting.nearestEnemy(owner.position, REACH + owner.getWidth());
        if (target != null && cooldown <= 0) {
            cooldown = INTERVAL;
            BulletBehavior.hitEnemy(target, damage, 0, target.owner.position.y);
        }
    }
}
