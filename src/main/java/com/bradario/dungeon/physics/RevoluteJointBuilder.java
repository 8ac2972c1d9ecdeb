/*
 * Fills a RevoluteJointDef through chained calls and creates the joint in the shared PhysicsWorld.
 * initialize must run before build to set both bodies and the anchor, and the def is kept, so
 * repeated build calls create matching joints.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public class RevoluteJointBuilder {
    RevoluteJointDef revoluteDef = new RevoluteJointDef();

    public static RevoluteJointBuilder create() {
        return new RevoluteJointBuilder();
    }

    public RevoluteJointBuilder initialize(Body bodyA, Body bodyB, Vector2 anchor) {
        revoluteDef.initialize(bodyA, bodyB, anchor);
        return this;
    }

    /**
     * Converts degrees to radians, so -45 and 45 become about -0.785 and 0.785.
     */
    public RevoluteJointBuilder setLimitDegrees(float lowerDegrees, float upperDegrees) {
        setAngleLimits(lowerDegrees * MathUtils.degreesToRadians, upperDegrees * MathUtils.degreesToRadians);
        return this;
    }

    public RevoluteJointBuilder setAngleLimits(float angleA, float angleB) {
        revoluteDef.enableLimit = true;
        revoluteDef.lowerAngle = angleA;
        revoluteDef.upperAngle = angleB;
        return this;
    }

    public Joint build() {
        return PhysicsWorld.instance.world.createJoint(revoluteDef);
    }
}
