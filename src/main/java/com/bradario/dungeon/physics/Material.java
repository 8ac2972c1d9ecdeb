/*
 * Holds a fixture's density, friction and restitution as mutable fields; set copies all three from
 * another Material and returns this, so calls can be chained.
 */
package com.bradario.dungeon.physics;

/**
 * Density, friction and restitution of a fixture.
 */
public class Material {
    public float density;
    public float friction;
    public float restitution;

    public Material(float density, float friction, float restitution) {
        this.density = density;
        this.friction = friction;
        this.restitution = restitution;
    }

    public Material set(Material other) {
        density = other.density;
        friction = other.friction;
        restitution = other.restitution;
        return this;
    }
}
