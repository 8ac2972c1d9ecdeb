/*
 * Flies a homing rocket. Launching places the owner at the settings' position and sets its
 * velocity to the settings' direction at the settings' speed. Each frame the rocket steers toward
 * the nearest enemy within 2000 pixels, turning no faster than the turn rate, then moves and faces
 * its velocity. It goes off when it touches a living unit or after 4 seconds, damaging everything
 * within the blast radius and removing its object.
 */
package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * The hero's rocket: turns toward the nearest enemy as it flies and blows up on the first one it
 * touches, hitting every enemy within the blast radius.
 */
public class RocketMover extends Behavior {
    private RocketSettings settings;
    private final Vector2 velocity = new Vector2(), wanted = new Vector2();
    private float life;

    public RocketMover(RocketSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdd() {
        launch();
    }

    /**
     * Relaunching on reset starts the rocket again from its settings, with a fresh 4 seconds of
     * life.
     */
    @Override
    public void onReset() {
        launch();
    }

    /**
     * Swaps in new settings before launching, so the same rocket can be sent from another place or
     * direction.
     */
    public void launch(RocketSettings settings) {
        this.settings = settings;
        launch();
    }

    private void launch() {
        owner.position.set(settings.position);
        // Normalising makes only the direction's angle matter; e.g. direction (3, 4) at speed 600
        // gives velocity (360, 480).
        velocity.set(settings.direction).nor().scl(settings.speed);
        life = 4f;
    }

    @Override
    public void update(float delta) {
        Unit target = Targeting.nearestEnemy(owner.position, 2000f);
        if (target != null) {
            wanted.set(target.owner.position).sub(owner.position);
            float turn = wanted.angleDeg(velocity);
            // The turn angle is folded so that anything above 180 becomes negative; e.g. 270
            // becomes -90, giving a signed turn.
            if (turn > 180) turn -= 360;
            // Caps the turn per frame; e.g. turnRate 180 at delta 1/60 allows at most 3 degrees.
            float step = settings.turnRate * delta;
            velocity.rotateDeg(-Math.max(-step, Math.min(step, turn)));
        }
        owner.position.mulAdd(velocity, delta);
        owner.rotation = velocity.angleDeg();
        life -= delta;
        // findHit fires on any living unit the rocket overlaps; the life check makes it go off
        // even when it never touches anything.
        if (BulletBehavior.findHit(owner) != null || life <= 0) explode();
    }

    private void explode() {
        Explosion.damageAround(owner.position, settings.radius, settings.damage, 0);
        SoundManager.getInstance().playSound(AssetPaths.explosionSound);
        owner.markForRemoval();
    }
}
