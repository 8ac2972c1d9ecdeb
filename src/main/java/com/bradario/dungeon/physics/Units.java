/*
 * Scales pixels to meters; 40 pixels gives 2 meters by default.
 */
package com.bradario.dungeon.physics;

public class Units {
    public static float toMeters(float pixels) {
        return pixels * PhysicsWorld.metersPerPixel;
    }
}
