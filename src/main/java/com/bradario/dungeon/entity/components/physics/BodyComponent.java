/*
 * Ties a Box2D body to its game object so that the object's pixel position and degree rotation
 * follow the body's meter position and radian angle on every update, whether or not the object is
 * active. The setters write both the body, converted to meters and radians, and the owner, so the
 * two agree before the next physics step. On add, the body's user data is set to the owner. On
 * release, the body is either destroyed or only switched off, depending on whether the owner is
 * pooled.
 */
package com.bradario.dungeon.entity.components.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.physics.PhysicsWorld;

/**
 * Ties a Box2D body to its game object: the object's position (pixels) follows the body
 * (meters) every frame. Direction is 1 for right, -1 for left.
 */
public class BodyComponent extends Behavior {
    public Body body;
    public int direction = 1;

    public BodyComponent() {
    }

    public BodyComponent(Body body) {
        this.body = body;
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.x, pos.y);
    }

    public void setPosition(float x, float y) {
        if (body != null) {
            // The current angle is kept. Activating and waking the body lets a body that was
            // switched off on release move again at the new place.
            body.setTransform(x * PhysicsWorld.metersPerPixel, y * PhysicsWorld.metersPerPixel, body.getAngle());
            body.setActive(true);
            body.setAwake(true);
        }
        if (owner != null) owner.position.set(x, y);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setVelocity(Vector2 pixelsPerSecond) {
        // The velocity arrives in pixels per second and is scaled to meters per second for Box2D.
        if (body != null) body.setLinearVelocity(pixelsPerSecond.x * PhysicsWorld.metersPerPixel,
                pixelsPerSecond.y * PhysicsWorld.metersPerPixel);
    }

    public void setTransform(float x, float y, float angleDeg) {
        if (body != null) body.setTransform(x * PhysicsWorld.metersPerPixel, y * PhysicsWorld.metersPerPixel,
                angleDeg * com.badlogic.gdx.math.MathUtils.degreesToRadians);
        if (owner != null) {
            owner.position.set(x, y);
            owner.rotation = angleDeg;
        }
    }

    public void syncOwner() {
        if (body == null || owner == null) return;
        // Reverses the setters' conversion: meters are scaled back to pixels and radians to
        // degrees. With no body or no owner, nothing is copied.
        owner.position.set(body.getPosition()).scl(PhysicsWorld.pixelsPerMeter);
        owner.rotation = body.getAngle() * com.badlogic.gdx.math.MathUtils.radiansToDegrees;
    }

    @Override
    public void onAdd() {
        // The owner is stored as the body's user data, so code that holds only the body can reach
        // its game object.
        if (body != null) body.setUserData(owner);
    }

    @Override
    public void update(float delta) {
        syncOwner();
    }

    /**
     * A switched-off body still carries its object.
     */
    @Override
    public void updateInactive(float delta) {
        syncOwner();
    }

    @Override
    public void onRelease() {
        // A non-pooled owner's body is destroyed and cleared while the physics world still exists.
        // Otherwise the body is only deactivated, so a pooled object can reuse it through
        // setPosition.
        if (body != null && !owner.usePooling && PhysicsWorld.instance.world != null) {
            PhysicsWorld.destroyBody(body);
            body = null;
        } else if (body != null) {
            body.setActive(false);
        }
    }
}
