package com.bradario.dungeon.physics;

import c.d.c.B;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Links one fixture to its body and its hit and draw polygons, and keeps the game object's
 * starting pose for restore().
 */
public class ColliderEntry {
    public static String HEAD_TAG = "head";
    public Polygon hitPolygon;
    public Polygon drawPolygon;
    public B fixture;
    public Body body;
    public c.d.c.a.h tile;
    public c.d.c.h gameObject;
    public String group;
    public boolean isHead = false;

    public float savedX, savedY, savedAngle;

    /**
     * Polygonal colliders collection.
     *
     * @param fixture uses to restoring tile to his original position.
     * @param body    physics body of the collider.
     * @param polygon hit polygon matching the body.
     * @param drawPolygon polygon built from the rendered shape.
     */
    public ColliderEntry(B fixture, c.d.c.a.h tile, Body body, Polygon polygon, Polygon drawPolygon) {
        this.fixture = fixture;
        this.gameObject = fixture.c();
        this.tile = tile;
        this.body = body;
        this.hitPolygon = polygon;
        this.drawPolygon = drawPolygon;
        // An entry is a head when its group name contains "head".
        group = fixture.e().c();
        isHead = group.contains(HEAD_TAG);
        // The pose is taken at construction, before any physics runs, so restore() returns to the
        // built pose.
        saveState();
    }

    /**
     * Save current game object parameters, used to restore the tile to his original position.
     */
    private void saveState() {
        gameObject = fixture.c();
        savedX = gameObject.o();
        savedY = gameObject.p();
        savedAngle = gameObject.i();
    }


    /**
     * Destroys the physics body.
     */
    public void destroy() {
        PhysicsWorld.destroyBody(body);
    }

    public float getX() {
        return hitPolygon.getX();
    }

    public float getY() {
        return hitPolygon.getY();
    }

    /**
     * Restore tile to his original position.
     */
    public void restore() {
        // The game object is looked up again from the fixture in case the fixture's owner has
        // changed.
        gameObject = fixture.c();
        gameObject.a(savedX, savedY);
        gameObject.a(savedAngle);
        gameObject.s();

    }
}
