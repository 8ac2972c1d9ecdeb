package com.bradario.dungeon.physics;

import com.esotericsoftware.spine.Slot;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Links one skeleton slot to its body and its hit and draw polygons, and keeps the bone's
 * starting pose for restore().
 */
public class ColliderEntry {
    public static String HEAD_TAG = "head";
    public Polygon hitPolygon;
    public Polygon drawPolygon;
    public Slot slot;
    public Body body;
    public com.esotericsoftware.spine.attachments.RegionAttachment attachment;
    public com.esotericsoftware.spine.Bone bone;
    public String group;
    public boolean isHead = false;

    public float savedX, savedY, savedAngle;

    /**
     * Polygonal colliders collection.
     *
     * @param slot    uses to restoring the bone to his original position.
     * @param body    physics body of the collider.
     * @param polygon hit polygon matching the body.
     * @param drawPolygon polygon built from the rendered shape.
     */
    public ColliderEntry(Slot slot, com.esotericsoftware.spine.attachments.RegionAttachment attachment, Body body, Polygon polygon, Polygon drawPolygon) {
        this.slot = slot;
        this.bone = slot.getBone();
        this.attachment = attachment;
        this.body = body;
        this.hitPolygon = polygon;
        this.drawPolygon = drawPolygon;
        // An entry is a head when its group name contains "head".
        group = slot.getData().getName();
        isHead = group.contains(HEAD_TAG);
        // The pose is taken at construction, before any physics runs, so restore() returns to the
        // built pose.
        saveState();
    }

    /**
     * Save current bone parameters, used to restore the bone to his original position.
     */
    private void saveState() {
        bone = slot.getBone();
        savedX = bone.getX();
        savedY = bone.getY();
        savedAngle = bone.getRotation();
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
     * Restore the bone to his original position.
     */
    public void restore() {
        // The bone is looked up again from the slot in case the slot's bone has changed.
        bone = slot.getBone();
        bone.setPosition(savedX, savedY);
        bone.setRotation(savedAngle);
        bone.updateWorldTransform();

    }
}
