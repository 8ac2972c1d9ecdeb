/*
 * Builds a physics body, a hit polygon and a draw polygon for each collidable slot of a Spine
 * skeleton, then joins the bodies of parent and child bones with angle-limited revolute joints.
 * While static, the bodies and polygons follow the bones through syncBodies and applyTransformTo;
 * after setDynamic(true), update() drives the bones from the simulated bodies instead. Raycasts
 * test the hit or draw polygons and return hits sorted in one reused list. The scratch vector tmp
 * and that list are shared by all calls on an instance.
 */
package com.bradario.dungeon.physics;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.pooling.DrawOrderList;
import com.bradario.dungeon.pooling.PolygonShape2;
import com.bradario.dungeon.render.AttachmentVertices;
import com.bradario.dungeon.shapes.data.ShapeData;
import com.bradario.dungeon.shapes.data.ShapeDataLoader;
import com.bradario.dungeon.util.GameUtils;

/**
 * Creates and contains a set of colliders.
 */

public class ColliderSet {

    /**
     * Bones whose name contains noColTag get no collider, child bones whose name contains kickTag
     * get no joint to their parent, and angleRange is the joint's swing in degrees on each side of
     * its center.
     */
    private static String noColTag = "_nocol";
    private static String kickTag = "_kick";
    private static float angleRange = 50;
    /**
     * Scratch vector reused by createCollider and pullFromBodies; any value read from it must be
     * copied before it is overwritten.
     */
    private Vector2 tmp = new Vector2();
    private Array<ColliderEntry> colliders = new Array<ColliderEntry>();
    private boolean mirrored = false;

    private boolean dynamic = false;
    private Skeleton skeleton;

    /**
     * Reused by both raycast methods, so a list returned by one raycast is cleared and refilled by
     * the next raycast on this set.
     */
    private DrawOrderList hitList = new DrawOrderList();

    /**
     * Filter bits applied by setBodyDynamic: the default pair while static, the kick pair while
     * dynamic.
     */
    private short defaultCategory = -1;
    private short kickCategory = -1;
    private short defaultMask = 0;
    private short kickMask = 0;

    private Rectangle bounds = new Rectangle();
    private ShapeData fixtureData;

    public ColliderSet(String path, Skeleton skeleton,
                       boolean mirrored,
                       short defaultCategory, short defaultMask,
                       short kickCategory, short kickMask) {
        this.skeleton = skeleton;
        this.mirrored = mirrored;
        this.defaultCategory = defaultCategory;
        this.defaultMask = defaultMask;
        this.kickCategory = kickCategory;
        this.kickMask = kickMask;
        // Shape data is loaded before createColliders runs, because createCollider reads it for
        // the draw vertices.
        this.fixtureData = ShapeDataLoader.load(path);
        // The mirror flag is set on the skeleton only while colliders are built, then cleared, so
        // later reads of skeleton.getScaleX() < 0 see false unless something else sets it.
        skeleton.setScaleX(Math.abs(skeleton.getScaleX()) * (mirrored ? -1 : 1));
        // World transforms are recomputed so bone positions reflect the mirrored scale while the
        // colliders are built.
        skeleton.updateWorldTransform();
        createColliders();
        skeleton.setScaleX(Math.abs(skeleton.getScaleX()));
    }

    private boolean isCollidable(Slot slot) {
        // Only slots whose attachment is a RegionAttachment and whose bone's name lacks "_nocol" get
        // a collider.
        return slot.getAttachment() instanceof RegionAttachment && !slot.getBone().getData().getName().contains(noColTag);
    }

    private void createColliders() {
        ObjectMap<Bone, ColliderEntry> boneMap = new ObjectMap<Bone, ColliderEntry>();
        Array<Slot> slots = skeleton.getSlots();
        for (int i = 0; i < slots.size; i++) {
            Slot slot = slots.get(i);
            if (!isCollidable(slot)) continue;
            Bone bone = slot.getBone();
            RegionAttachment attachment = (RegionAttachment) slot.getAttachment();
            // The slot's index in skeleton.getSlots() is passed on, so fixtureData.getVertices(index)
            // must follow the same order as skeleton.getSlots().
            ColliderEntry entry = createCollider(i, slot, attachment);
            colliders.add(entry);
            boneMap.put(bone, entry);
        }
        // Bodies are placed at their bones before joints are made, because linkBodies
        // anchors each joint at the child body's current position.
        syncBodies(true);
        //joining bodies
        for (ObjectMap.Entry<Bone, ColliderEntry> boneEntry : boneMap) {
            ColliderEntry entry = boneEntry.value;
            Array<Bone> children = entry.slot.getBone().getChildren();
            for (int i = 0; i < children.size; i++) {
                Bone child = children.get(i);
                // Child bones named with the kick tag get no joint to this parent.
                if (child.getData().getName().contains(kickTag)) continue;
                ColliderEntry childEntry = boneMap.get(child);
                // Child bones without a collider of their own are skipped.
                if (childEntry != null) {
                    linkBodies(entry, childEntry);
                }
            }

        }
    }

    /**
     * Bodies are first placed at the current bone pose, so a switch to dynamic starts from where
     * the skeleton is drawn; then each body's type, sensor flag, activity and filter are changed.
     */
    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
        syncBodies(true);
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            setBodyDynamic(entry.body, dynamic);
        }
    }

    public void syncBodies(boolean syncBody) {
        // The mirror state is read from the skeleton on each call, not from the constructor's flag.
        boolean mirrored = skeleton.getScaleX() < 0;
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            applyTransformTo(entry, syncBody, mirrored);
        }
    }

    /**
     * While dynamic the bones follow the bodies; polygons are re-synced to the bones only when
     * shapes are shown, and bodies are not moved here.
     */
    public void update() {
        if (dynamic) {
            pullFromBodies();
        }
        if (GameCore.showShapes) {
            syncBodies(false);
        }
    }

    public void pullFromBodies() {
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            // Body position is in meters and is scaled to pixels, then worldToLocal on the parent
            // turns it into the bone's local position.
            tmp.set(entry.body.getPosition()).scl(PhysicsWorld.pixelsPerMeter);
            // getParent() is used below without a null check, so every collider bone must have a
            // parent bone.
            Bone bone = entry.slot.getBone();
            // The parent's angle is subtracted because the body's rotation is absolute and the
            // bone's angle is set relative to its parent.
            float angle = entry.body.getTransform().getRotation() * MathUtils.radiansToDegrees - bone.getParent().getWorldRotationX();
            // Mirrored skeletons reflect the angle: a body at 30 degrees under a parent at 10
            // gives 20, then 180 - 20 = 160.
            if (skeleton.getScaleX() < 0) {
                angle = 180 - angle;
            }
            bone.getParent().worldToLocal(tmp);
            bone.setPosition(tmp.x, tmp.y);
            bone.setRotation(angle);
            bone.updateWorldTransform();
        }
    }

    private void linkBodies(ColliderEntry colliderEntry, ColliderEntry childEntry) {
        // The child's world angle is moved 90 degrees toward zero to center the limits: 120 gives
        // 30 and limits of -20 to 80; -30 gives 60 and limits of 10 to 110; exactly 0 is not
        // positive and gives 90.
        float parentAngle = childEntry.slot.getBone().getWorldRotationX();
        parentAngle += parentAngle > 0 ? -90 : 90;
        RevoluteJointBuilder joint = RevoluteJointBuilder.create();
        joint.initialize(colliderEntry.body, childEntry.body, childEntry.body.getPosition());
        joint.setLimitDegrees(parentAngle - angleRange, parentAngle + angleRange);
        joint.build();
    }

    public DrawOrderList raycast(Vector2 from, Vector2 to) {
        hitList.clear();
        // Polygons are re-synced to the bones first, without moving bodies, so the test uses the
        // current pose; misses report GameUtils.maxDistance and are dropped.
        syncBodies(false);
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            float hitDist = GameUtils.rayDistanceToPolygon(from, to, entry.hitPolygon);
            if (hitDist != GameUtils.maxDistance) {
                hitList.addEntry(hitDist, entry);
            }
        }
        hitList.sort();
        return hitList;
    }

    /**
     * Puts each bone back to the local pose saved when its collider was made, updating that bone's
     * world transform, in slot order.
     */
    public void resetAll() {
        for (ColliderEntry entry : colliders) {
            entry.restore();
        }
    }

    private ColliderEntry createCollider(int index, Slot slot, RegionAttachment attachment) {
        // Half extents are used because setAsBox takes half width and half height. A 40 by 20
        // attachment at scale 1 gives 20 by 10.
        float width = attachment.getWidth() / 2 * attachment.getScaleX();
        float height = attachment.getHeight() / 2 * attachment.getScaleY();
        float angle = attachment.getRotation() * MathUtils.degreesToRadians;
        // The attachment offset is copied out of tmp because the vertex loop below overwrites tmp.
        Vector2 pos = tmp.set(attachment.getX(),
                attachment.getY()).cpy();
        Vector2 transformedPosition = pos.cpy().scl(PhysicsWorld.metersPerPixel);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(Units.toMeters(width), Units.toMeters(height), transformedPosition, angle);
        float[] floatData = new float[shape.getVertexCount() * 2];
        float[] shapeData = new float[shape.getVertexCount() * 2];
        // Each box vertex is flipped in x when mirrored, kept in meters in shapeData for the body,
        // and scaled to pixels in floatData for the hit polygon.
        for (int i = 0; i < shape.getVertexCount(); i++) {
            shape.getVertex(i, tmp);
            if (mirrored) tmp.x = -tmp.x;
            shapeData[i * 2] = tmp.x;
            shapeData[i * 2 + 1] = tmp.y;
            tmp.scl(PhysicsWorld.pixelsPerMeter);
            floatData[i * 2] = (tmp.x);
            floatData[i * 2 + 1] = (tmp.y);
        }
        // The shape is reset to the possibly mirrored vertices before the body is built from it.
        shape.set(shapeData);
        float[] vertices = floatData;
        Polygon hitPolygon = createPolygon(vertices);
        Body body = createBody(shape);
         // Draw vertices come from the loaded shape data when it exists and from the slot otherwise.
         vertices = fixtureData != null ? fixtureData.getVertices(index) : AttachmentVertices.fromSlot(slot);
        // The draw shape is shifted by minus the half extents, flipped in y, rotated by the
        // attachment's angle, moved to the attachment's offset and flipped in x when mirrored,
        // with bake() after each step; applyTransformTo later gives its polygon the bone's
        // transform.
        PolygonShape2 drawShape = new PolygonShape2(vertices);
        drawShape.setPosition(-width, -height);
        drawShape.bake();
        drawShape.setScale(1, -1);
        drawShape.bake();
        drawShape.setRotation(attachment.getRotation());
        drawShape.bake();
        drawShape.setPosition(pos.x, pos.y);
        drawShape.bake();
        drawShape.setScale(mirrored ? -1 : 1, 1);
        drawShape.bake();

        Polygon drawPolygon = drawShape.getPolygon();

        return new ColliderEntry(slot, attachment, body, hitPolygon, drawPolygon);
    }

    public Array<ColliderEntry> getColliders() {
        return colliders;
    }

    /**
     * Bodies start as inactive static sensors with category -1 and mask 0, so they collide with
     * nothing until setBodyDynamic changes their filter.
     */
    private Body createBody(PolygonShape shape) {
        BodyBuilder builder = BodyBuilder.create();
        builder.setShape(shape);
        builder.setBodyType(BodyDef.BodyType.StaticBody);
        builder.setSensor(true);
        builder.setCategoryBits((short) -1);
        builder.setMaskBits((short) 0);

        builder.setMaterial(1, 0.1f, 0.01f);
        Body body = builder.build();
        body.setActive(false);
        return body;
    }

    private Polygon createPolygon(float[] vertices) {
        Polygon hitPolygon = new Polygon();
        hitPolygon.setVertices(vertices);
        return hitPolygon;
    }

    public void setUserData(Object object) {
        for (int i = 0; i < colliders.size; i++) {
            colliders.get(i).body.setUserData(object);
        }
    }

    /**
     * Re-syncs one entry's polygons to its bone without moving its body, using the skeleton's
     * current mirror state.
     */
    public void applyTransform(ColliderEntry entry) {
        applyTransformTo(entry, false, skeleton.getScaleX() < 0);
    }

    /**
     * Static so it works on any entry: the bone's world position, angle and scale go to both
     * polygons in pixels, and position and angle go to the body in meters only when syncBody is
     * true.
     */
    public static void applyTransformTo(ColliderEntry entry, boolean syncBody, boolean mirrored) {
        Bone bone = entry.slot.getBone();
        float x = bone.getWorldX();
        float y = bone.getWorldY();
        float angle = getAngle(entry, mirrored);
        float rad = MathUtils.degreesToRadians * angle;
        float scaleX = bone.getWorldScaleX();
        float scaleY = bone.getWorldScaleY();
        if (syncBody) {
            entry.body.setTransform(Units.toMeters(x), Units.toMeters(y), rad);
        }
        entry.hitPolygon.setPosition(x, y);
        entry.hitPolygon.setRotation(angle);
        entry.hitPolygon.setScale(scaleX, scaleY);
        entry.drawPolygon.setPosition(x, y);
        entry.drawPolygon.setRotation(angle);
        entry.drawPolygon.setScale(scaleX, scaleY);
    }

    /**
     * Same as raycast, but it tests the draw polygons, built from the rendered shape, instead of
     * the box hit polygons.
     */
    public DrawOrderList raycastRendered(Vector2 from, Vector2 to) {
        hitList.clear();
        syncBodies(false);
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            float hitDist = GameUtils.rayDistanceToPolygon(from, to, entry.drawPolygon);
            if (hitDist != GameUtils.maxDistance) {
                hitList.addEntry(hitDist, entry);
            }
        }
        hitList.sort();
        return hitList;
    }

    /**
     * Only activity changes; body type and filters stay as setDynamic left them.
     */
    public void setActive(boolean b) {
        for (int i = 0; i < colliders.size; i++) {
            colliders.get(i).body.setActive(b);
        }
    }

    /**
     * Moves every body to the same point with zero rotation; bones and polygons are left as they
     * are.
     */
    public void setPosition(float x, float y) {
        for (int i = 0; i < colliders.size; i++) {
            colliders.get(i).body.setTransform(x, y, 0);
        }
    }

    /**
     * Dynamic bodies become active non-sensors using the kick filter, and static ones inactive
     * sensors with the default filter; the filter is read, edited and set back so the fixture
     * takes the new bits.
     */
    private void setBodyDynamic(Body body, boolean value) {
        body.setType(value ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody);
        body.setActive(value);
        Array<Fixture> fixtures = body.getFixtureList();
        for (int i = 0; i < fixtures.size; i++) {
            Fixture fixture = fixtures.get(i);
            fixture.setSensor(!value);
            Filter filter = fixture.getFilterData();
            filter.categoryBits = value ? kickCategory : defaultCategory;
            filter.maskBits = value ? kickMask : defaultMask;
            fixture.setFilterData(filter);
        }
    }

    /**
     * Example: a bone at 30 degrees world rotation gives 210 when mirrored.
     */
    public static float getAngle(ColliderEntry entry, boolean mirrored) {
        float angle = entry.slot.getBone().getWorldRotationX();
        // Mirroring adds 180 degrees to the bone's angle.
        if(mirrored) angle+= 180;
        return angle;
    }

    /**
     * Bodies are destroyed and both lists emptied, so later calls on this set act on no colliders.
     */
    public void dispose() {
        for (int i = 0; i < colliders.size; i++) {
            colliders.get(i).destroy();
        }
        colliders.clear();
        hitList.clear();
    }

    /**
     * Returns the first collider, in slot order, whose hit polygon's axis-aligned bounding box
     * contains the object's position, or null if none does; the box can be larger than the polygon
     * itself.
     */
    public ColliderEntry findAt(GameObject gameObject) {
        syncBodies(false);
        for (int i = 0; i < colliders.size; i++) {
            ColliderEntry entry = colliders.get(i);
            if (entry.hitPolygon.getBoundingRectangle().contains(gameObject.position)) return entry;
        }
        return null;
    }
}
