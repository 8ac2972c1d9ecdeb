/*
 * Holds the point and distance of one ray hit.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Vector2;

public class RayHit {

    public Vector2 point;
    public float distance;

    public RayHit(Vector2 point, float distance) {
        this.point = point;
        this.distance = distance;
    }
}
