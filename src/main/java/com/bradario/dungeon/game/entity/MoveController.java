package com.bradario.dungeon.game.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.bradario.dungeon.entity.components.control.ToggleBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.physics.PhysicsWorld;

/**
 * Moves the owner's body (collider): move sets its velocity (pixels per second) and keeps the
 * sideways part every frame, while gravity keeps the vertical one (a floating body keeps both);
 * push adds a one-off kick.
 */
public class MoveController extends ToggleBehavior {
    public Body collider;
    public final Vector2 velocity = new Vector2();
    private boolean moving;

    /**
     * Takes the owner's body; a body driven by velocity slides without ground friction.
     */
    @Override
    public void onStart() {
        BodyComponent bc = owner.getBehavior(BodyComponent.class);
        if (bc == null || bc.body == null) return;
        collider = bc.body;
        for (Fixture fixture : collider.getFixtureList()) fixture.setFriction(0);
    }

    public void move(Vector2 pixelsPerSecond) {
        velocity.set(pixelsPerSecond);
        moving = true;
        // Binds the body here if onStart found none yet, so a move made before the body exists
        // still reaches it once the body is there.
        if (collider == null) onStart();
        if (collider != null) {
            float m = PhysicsWorld.metersPerPixel;
            // A grounded body given zero vertical speed keeps its current fall speed, so gravity
            // goes on acting; a floating body takes y as given.
            boolean setY = velocity.y != 0 || floats();
            collider.setLinearVelocity(velocity.x * m, setY ? velocity.y * m : collider.getLinearVelocity().y);
        }
    }

    public void stop() {
        // Leaves moving set, so update keeps holding the body at zero sideways speed instead of
        // letting it go.
        move(Vector2.Zero);
    }

    public void push(Vector2 pixelsPerSecond) {
        // A push made before a body is bound is dropped.
        if (collider == null) return;
        float m = PhysicsWorld.metersPerPixel;
        // The kick adds to the current speed, but while moving is set the next update overwrites
        // x, and y too on a floating body.
        collider.setLinearVelocity(collider.getLinearVelocity().add(pixelsPerSecond.x * m, pixelsPerSecond.y * m));
    }

    private boolean floats() {
        // Zero gravity scale marks a floating body.
        return collider.getGravityScale() == 0;
    }

    @Override
    public void update(float delta) {
        if (collider == null) onStart();
        if (moving && collider != null) {
            float m = PhysicsWorld.metersPerPixel;
            // Applied again every frame so collisions can't change the sideways speed; here y is
            // only held for a floating body, unlike move.
            collider.setLinearVelocity(velocity.x * m, floats() ? velocity.y * m : collider.getLinearVelocity().y);
        }
    }
}
