package com.bradario.dungeon.physics;

/**
 * Box2D collision groups; fixtures sharing a negative group never collide with each other.
 */
public class PhysicsPresets {
    /**
     * Ground fixtures share this negative group, so they never collide with each other.
     */
    public static final short GROUND = -1;
}
