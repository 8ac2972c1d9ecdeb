package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;

public class LaserFactory {
    static Vector2 tmpVector = new Vector2();
    private static float timeStep = 1f / 30;
    /**
     * Computed once when the class loads, for a fixed step of 1/30 s. A later change to
     * GameCore.gravity is not seen here.
     */
    private static float gravityStep = timeStep * timeStep * GameCore.gravity.y;

    public static RayHit calculateJump(GameObject launchPoint, GameObject target, float maxVelX, float yTolerance) {
        return calculateJump(launchPoint.position.x, target.position.x, maxVelX, yTolerance);
    }

    /**
     * Moves maxVelX 1 toward 0 per pass until the vertical offset reaches yTolerance or maxVelX is
     * 0. When maxVelX is 0 the loop does not run and zero velocities are returned. dirX always has
     * the opposite sign to deltaX.
     */
    public static RayHit calculateJump(float startX, float endX, float maxVelX, float yTolerance) {
        float timeStep = GameCore.instance.getScaledDelta();

        float gravity = timeStep * timeStep * GameCore.gravity.y;
        float deltaX = endX - startX;
        float deltaY = 0;

        float dirX = 0;
        float velX = 0;

        // raise the horizontal speed until the vertical offset reaches the tolerance
        while (Math.abs(deltaY) < yTolerance && maxVelX != 0) {
            dirX = (deltaX > 0) ? -1 : 1;
            dirX *= maxVelX;
            velX = PhysicsWorld.metersPerPixel * (deltaX) / (dirX * timeStep);
            // This reduces to -(velX + 1) * gravity / 2.
            deltaY = (velX * velX + velX) * (-.5f) * gravity / velX;
            // Steps toward 0, where the loop stops: a faster jump each pass, whatever the sign.
            maxVelX = maxVelX > 0 ? Math.max(0, maxVelX - 1) : Math.min(0, maxVelX + 1);

        }
        tmpVector.set(dirX, deltaY / timeStep);
        return new RayHit(tmpVector, velX * timeStep);
    }

    public static Vector2 solveLaunchVelocity(Vector2 start, Vector2 end, Vector2 defaultVel) {
        // defaultVel itself is modified and returned.
        Vector2 velocityVector = defaultVel;

        float dx = start.x - end.x;
        dx *= PhysicsWorld.metersPerPixel;

        float step = timeStep;
        float dirX = defaultVel.x;

        float velX = dx / (step * dirX);
        // Multiplying by 30 turns per-step values into per-second values, matching the 1/30 s
        // step.
        float velY = ((start.y - end.y) * PhysicsWorld.metersPerPixel - (velX * velX + velX) * .5f * gravityStep) / velX * 30;

        velocityVector.y = velY;
        return velocityVector;
    }
}
