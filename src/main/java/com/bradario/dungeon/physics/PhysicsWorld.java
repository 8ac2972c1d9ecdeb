/*
 * Holds the game's single Box2D World behind a static instance, along with the pixel-to-meter
 * scale and default step settings. createWorld must run before any other method, since they all
 * use world. getInfo builds a debug summary of body, fixture, joint and contact counts.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class PhysicsWorld {
    public static PhysicsWorld instance = new PhysicsWorld();

    public static float pixelsPerMeter = 20;
    /**
     * Computed once when the class loads: 1/20 gives 0.05, and later changes to pixelsPerMeter do
     * not update it.
     */
    public static float metersPerPixel = 1.f / pixelsPerMeter;

    public static float timeStep = 1f / 30;
    public static int velocityIterations = 5;
    public static int positionIterations = 5;

    public static Material defaultMaterial = new Material(0, 0, 0);
    private static StringBuilder infoBuilder = new StringBuilder(100);
    private static String bodiesLabel = "\n*bodies: ",
            fixturesLabel = "\n*fixtures: ",
            jointsLabel = "\n*joints: ",
            contactsLabel = "\n*contacts: ";
    public World world;
    private Array<Body> bodyBuffer = new Array<Body>();

    private int countActiveBodies() {
        int num = 0;
        world.getBodies(bodyBuffer);
        for (int i = 0; i < bodyBuffer.size; i++) {
            if (bodyBuffer.get(i).isActive()) {
                num++;
            }
        }
        return num;
    }

    public void createWorld(Vector2 gravity, boolean continuousPhysics) {
        // The second argument lets resting bodies sleep so the step skips them.
        world = new World(gravity, true);
        world.setContinuousPhysics(continuousPhysics);
    }

    /**
     * Returns the same static builder each call, cleared first, so a caller must use the text
     * before the next call; bodies reads as active/total, such as 3/5.
     */
    public StringBuilder getInfo() {
        infoBuilder.setLength(0);
        infoBuilder.append(bodiesLabel).append(countActiveBodies()).append('/').append(world.getBodyCount());
        infoBuilder.append(fixturesLabel).append(world.getFixtureCount());
        infoBuilder.append(jointsLabel).append(world.getJointCount());
        infoBuilder.append(contactsLabel).append(world.getContactCount());
        return infoBuilder;
    }

    public void dispose() {
        world.dispose();
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public static void destroyBody(Body body) {
        instance.world.destroyBody(body);
    }
}
