package com.bradario.dungeon.physics;

import com.esotericsoftware.spine.Slot;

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
    public Slot fixture;
    public Body body;
    public com.esotericsoftware.spine.attachments.RegionAttachment tile;
    public com.esotericsoftware.spine.Bone gameObject;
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
    public ColliderEntry(Slot fixture, com.esotericsoftware.spine.attachments.RegionAttachment tile, Body body, Polygon polygon, Polygon drawPolygon) {
        this.fixture = fixture;
        this.gameObject = fixture.getBone();
        this.tile = tile;
        this.body = body;
        this.hitPolygon = polygon;
        this.drawPolygon = drawPolygon;
        // An entry is a head when its group name contains "head".
        group = fixture.getData().getName();
        isHead = group.contains(HEAD_TAG);
        // The pose is taken at construction, before any physics runs, so restore() returns to the
        // built pose.
        saveState();
    }

    /**
     * Save current game object parameters, used to restore the tile to his original position.
     */
    private void saveState() {
        gameObject = fixture.getBone();
        savedX = gameObject.getX();
        savedY = gameObject.getY();
        savedAngle = gameObject.getRotation();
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
        gameObject = fixture.getBone();
        gameObject.setPosition(savedX, savedY);
        gameObject.setRotation(savedAngle);
        gameObject.updateWorldTransform();

    }
}
