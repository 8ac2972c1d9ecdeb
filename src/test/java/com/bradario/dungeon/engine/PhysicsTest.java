/*
 * Tests bodies that BodyBuilder makes in the shared PhysicsWorld singleton. Each test gets a fresh
 * world with downward gravity and a listener that counts contact starts, then places boxes, steps
 * the world at its fixed time step and checks positions, velocities and contact counts. Positions
 * are set and checked in pixels, converted through Units and pixelsPerMeter.
 */
package com.bradario.dungeon.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.physics.Units;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Bodies that BodyBuilder makes in the PhysicsWorld: they fall, collide, and obey their filter bits. */
public class PhysicsTest {
    /**
     * Raised once per beginContact; JUnit makes a new instance for each test, so it starts at
     * zero.
     */
    private int contacts;

    @Before
    public void createWorld() {
        // Loads the Box2D natives, which must happen before any world is created.
        Box2D.init();
        PhysicsWorld.instance.createWorld(new Vector2(0, -30), true);
        // Counts contact starts between any two fixtures, so touches between two bodies count as
        // well as ground hits.
        PhysicsWorld.instance.world.setContactListener(new ContactListener() {
            public void beginContact(Contact contact) { contacts++; }
            public void endContact(Contact contact) { }
            public void preSolve(Contact contact, Manifold oldManifold) { }
            public void postSolve(Contact contact, ContactImpulse impulse) { }
        });
    }

    @After
    public void disposeWorld() {
        PhysicsWorld.instance.dispose();
    }

    /**
     * setTransform places the box after build at x 0 and height y in pixels, so the builder sets
     * no position; a mask of -1 has every bit set and collides with any category.
     */
    private Body box(BodyDef.BodyType type, float y, float halfSize, short category, short mask) {
        BodyBuilder builder = BodyBuilder.create().setBodyType(type).setBox(halfSize, halfSize)
                .setMaterial(1, 0.5f, 0).setCategoryBits(category).setMaskBits(mask);
        Body body = builder.build();
        body.setTransform(0, Units.toMeters(y), 0);
        return body;
    }

    private void stepSeconds(float seconds) {
        // Time adds up in float steps, so float rounding can add one step beyond seconds /
        // timeStep.
        for (float t = 0; t < seconds; t += PhysicsWorld.timeStep) {
            PhysicsWorld.instance.step(PhysicsWorld.timeStep, PhysicsWorld.velocityIterations, PhysicsWorld.positionIterations);
        }
    }

    @Test
    public void dynamicBodyFallsAndLandsOnGround() {
        box(BodyDef.BodyType.StaticBody, 0, 100, (short) 1, (short) -1);
        Body crate = box(BodyDef.BodyType.DynamicBody, 300, 20, (short) 2, (short) -1);

        // With gravity at 30 m/s², 0.2 s of free fall gives about 6 m/s without damping, well past
        // the 1 m/s check.
        stepSeconds(0.2f);
        assertTrue("falls", crate.getLinearVelocity().y < -1);
        stepSeconds(3);

        // A single contact start means the crate landed once and never bounced clear to touch
        // again.
        assertEquals(1, contacts);
        // rests on the ground's top (100 px) with its half size (20 px) above it
        assertEquals(120, crate.getPosition().y * PhysicsWorld.pixelsPerMeter, 2);
        assertEquals(0, crate.getLinearVelocity().y, 0.1f);
    }

    @Test
    public void bodiesBuiltWithoutFilterBitsLandAndABuilderBuildsAgain() {
        box(BodyDef.BodyType.StaticBody, 0, 100, (short) 1, (short) -1);
        BodyBuilder builder = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody).setBox(20, 20).setMaterial(1, 0.5f, 0);
        // Placed 100 px apart, the two 40 px wide boxes never touch each other.
        Body first = builder.build(), second = builder.build();
        first.setTransform(Units.toMeters(-50), Units.toMeters(300), 0);
        second.setTransform(Units.toMeters(50), Units.toMeters(300), 0);

        stepSeconds(3);

        assertEquals(120, first.getPosition().y * PhysicsWorld.pixelsPerMeter, 2);
        assertEquals(120, second.getPosition().y * PhysicsWorld.pixelsPerMeter, 2);
    }

    @Test
    public void maskThatLeavesOutTheGroundFallsThrough() {
        box(BodyDef.BodyType.StaticBody, 0, 100, (short) 1, (short) -1);
        // ~1 clears only bit 1, the ground's category; Box2D collides a pair only when each body's
        // category is in the other's mask.
        Body ghost = box(BodyDef.BodyType.DynamicBody, 300, 20, (short) 2, (short) ~1);

        stepSeconds(3);

        assertEquals(0, contacts);
        assertTrue(ghost.getPosition().y * PhysicsWorld.pixelsPerMeter < -100);
    }
}
