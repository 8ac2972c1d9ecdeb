/*
 * Draws the Box2D world as outlines each frame: render scales the camera matrix by the
 * pixels-per-meter factor so Box2D's meter coordinates land on screen, then one Line batch draws
 * body fixtures, bounding boxes and joints, and a separate Point batch draws contacts. Constructor
 * flags choose which layers appear. Fixture vertices are transformed into world space inside a
 * shared scratch array before drawPolyline joins them, and drawCircle and drawPolyline share the
 * same scratch points, so these calls must not overlap. Body colors follow activity, body type and
 * sleep state.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.physics.box2d.joints.PulleyJoint;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Draws the Box2D world's shapes, joints and contacts with a ShapeRenderer for debugging.
 */
public class PhysicsDebugRenderer implements Disposable {
    /**
     * Colors per body state, chosen by colorFor; shapeColor outlines bounding boxes and
     * velocityColor draws velocity lines.
     */
    public final Color inactiveColor = new Color(0.5f, 0.5f, 0.3f, 1);
    public final Color staticColor = new Color(0.5f, 0.9f, 0.5f, 1);
    public final Color kinematicColor = new Color(0.5f, 0.5f, 0.9f, 1);
    public final Color sleepingColor = new Color(0.6f, 0.6f, 0.6f, 1);
    public final Color dynamicColor = new Color(0.9f, 0.7f, 0.7f, 1);
    public final Color jointColor = new Color(0.5f, 0.8f, 0.8f, 1);
    public final Color shapeColor = new Color(1.0f, 0, 1.0f, 1);
    public final Color velocityColor = new Color(1, 0, 0, 1);
    public ShapeRenderer renderer = new ShapeRenderer();
    /**
     * Reused each frame so render allocates no matrix.
     */
    private Matrix4 transformMatrix = new Matrix4();
    private boolean drawShapes;
    private boolean drawJoints;
    private boolean drawAabbs;
    private boolean drawInactive;
    private boolean drawVelocities;
    private boolean drawContacts;
    /**
     * Scratch vertices shared by all instances, and each constructor call refills it with fresh
     * vectors; a fixture may have at most 1000 vertices to fit.
     */
    private static final Vector2[] tmpPoints = new Vector2[1000];

    private static final Vector2 tmpMin = new Vector2();
    private static final Vector2 tmpMax = new Vector2();


    final com.badlogic.gdx.graphics.Color axisColor = com.badlogic.gdx.graphics.Color.LIGHT_GRAY;

    /**
     * Static buffers that World.getBodies and getJoints fill each frame, reused instead of
     * allocating new arrays.
     */
    private static final Array<Body> bodies = new Array<>();
    private static final Array<Joint> joints = new Array<>();

    public PhysicsDebugRenderer(boolean drawShapes, boolean drawJoints, boolean drawAabbs, boolean drawInactive, boolean drawVelocities, boolean drawContacts) {
        for (int i = 0; i < tmpPoints.length; i++) {
            tmpPoints[i] = new Vector2();
        }
        this.drawShapes = drawShapes;
        this.drawJoints = drawJoints;
        this.drawAabbs = drawAabbs;
        this.drawInactive = drawInactive;
        this.drawVelocities = drawVelocities;
        this.drawContacts = drawContacts;
    }

    /**
     * Order decides overlaps: an inactive body gets inactiveColor whatever its type, static and
     * kinematic bodies never show as sleeping, and only an awake dynamic body gets dynamicColor.
     */
    private Color colorFor(Body body) {
        if (!body.isActive()) return inactiveColor;
        if (body.getType() == BodyDef.BodyType.StaticBody) return staticColor;
        if (body.getType() == BodyDef.BodyType.KinematicBody) return kinematicColor;
        if (!body.isAwake()) return sleepingColor;
        return dynamicColor;
    }

    /**
     * PPM is pixels per meter; scaling the camera matrix by it lets the renderer take meter
     * coordinates directly, so a point at 2 meters lands at 40 pixels when PPM is 20.
     */
    public void render(Matrix4 cameraMatrix, float PPM, World world) {
        transformMatrix.set(cameraMatrix);
        transformMatrix.scl(PPM);
        renderer.setProjectionMatrix(transformMatrix);

        renderWorld(world);
    }

    @Override
    public void dispose() {
        renderer.dispose();
    }

    private void renderWorld(World world) {
        // render bodies
        renderer.begin(ShapeRenderer.ShapeType.Line);
        // Bodies are visited when either shapes or bounding boxes are wanted; drawBody decides
        // which of the two to draw.
        if (drawShapes || drawAabbs) {
            world.getBodies(bodies);
            for (Body body : bodies) {
                if (!body.isActive() && !drawInactive) {
                    continue;
                }

                drawBody(body);
            }
        }
        if (drawJoints) {
            world.getJoints(joints);
            for (Joint joint : joints) {
                drawJoint(joint);
            }
        }
        renderer.end();
        // Contacts need their own Point batch, so the Line batch is ended first; a ShapeRenderer
        // holds only one open batch at a time.
        if (drawContacts) {
            renderer.begin(ShapeRenderer.ShapeType.Point);

            for (Contact contact : world.getContactList()) {
                drawContact(contact);
            }

            renderer.end();
        }

    }

    protected void drawBody(Body body) {
        Transform transform = body.getTransform();
        for (Fixture fixture : body.getFixtureList()) {
            if (drawShapes) {
                drawFixtureShape(fixture, transform, colorFor(body));
                // The velocity is drawn as a segment from the body's position to position plus
                // velocity, once per fixture, so a 3 m/s rightward velocity shows as a 3 meter
                // line.
                if (drawVelocities) {
                    Vector2 position = body.getPosition();
                    drawSegment(position, body.getLinearVelocity().add(position), velocityColor);
                }
            }
            if (drawAabbs) {
                drawFixtureAabb(fixture, transform);
            }
        }
    }

    /**
     * Scratch points shared by drawCircle and drawPolyline; circleStart keeps the first point for
     * closing the outline.
     */
    private final Vector2 circleStart = new Vector2();
    private final Vector2 circlePoint = new Vector2();
    private final Vector2 previousPoint = new Vector2();

    private void drawFixtureAabb(Fixture fixture, Transform transform) {
        if (fixture.getType() == Shape.Type.Circle) {
            CircleShape circleShape = (CircleShape) fixture.getShape();
            float radius = circleShape.getRadius();
            tmpPoints[0].set(circleShape.getPosition());
            transform.mul(tmpPoints[0]);

            // A circle's bounds are its world-space center plus and minus the radius on each axis;
            // radius 0.5 at (2, 3) gives corners (1.5, 2.5) and (2.5, 3.5).
            tmpMin.set(tmpPoints[0].x - radius, tmpPoints[0].y - radius);
            tmpMax.set(tmpPoints[0].x + radius, tmpPoints[0].y + radius);

            tmpPoints[0].set(tmpMin.x, tmpMin.y);
            tmpPoints[1].set(tmpMax.x, tmpMin.y);
            tmpPoints[2].set(tmpMax.x, tmpMax.y);
            tmpPoints[3].set(tmpMin.x, tmpMax.y);
            drawPolyline(tmpPoints, 4, shapeColor, true);
        } else if (fixture.getType() == Shape.Type.Polygon) {
            PolygonShape polygon = (PolygonShape) fixture.getShape();
            int n = polygon.getVertexCount();
            polygon.getVertex(0, tmpPoints[0]);
            // The first transformed vertex seeds both the minimum and the maximum, so the loop
            // starts at index 1.
            tmpMin.set(transform.mul(tmpPoints[0]));
            tmpMax.set(tmpMin);

            for (int i = 1; i < n; i++) {
                polygon.getVertex(i, tmpPoints[i]);
                transform.mul(tmpPoints[i]);
                tmpMin.x = Math.min(tmpMin.x, tmpPoints[i].x);
                tmpMin.y = Math.min(tmpMin.y, tmpPoints[i].y);
                tmpMax.x = Math.max(tmpMax.x, tmpPoints[i].x);
                tmpMax.y = Math.max(tmpMax.y, tmpPoints[i].y);
            }

            // Overwrites the vertex scratch with the four box corners in counterclockwise order.
            tmpPoints[0].set(tmpMin.x, tmpMin.y);
            tmpPoints[1].set(tmpMax.x, tmpMin.y);
            tmpPoints[2].set(tmpMax.x, tmpMax.y);
            tmpPoints[3].set(tmpMin.x, tmpMax.y);
            drawPolyline(tmpPoints, 4, shapeColor, true);
        }
    }

    private void drawFixtureShape(Fixture fixture, Transform transform, Color color) {
        if (fixture.getType() == Shape.Type.Circle) {
            CircleShape circleShape = (CircleShape) fixture.getShape();
            tmpCenter.set(circleShape.getPosition());
            transform.mul(tmpCenter);

            // The axis is the body's rotation as a unit vector taken from the transform's cosine
            // and sine, so the radius line shows which way the body faces.
            drawCircle(tmpCenter, circleShape.getRadius(),
                    tmpEnd.set(transform.vals[Transform.COS], transform.vals[Transform.SIN]), color);
        } else if (fixture.getType() == Shape.Type.Edge) {
            EdgeShape edge = (EdgeShape) fixture.getShape();
            edge.getVertex1(tmpPoints[0]);
            edge.getVertex2(tmpPoints[1]);
            transform.mul(tmpPoints[0]);
            transform.mul(tmpPoints[1]);
            drawPolyline(tmpPoints, 2, color, true);
        } else if (fixture.getType() == Shape.Type.Polygon) {
            // Polygon vertices are closed into a loop, while the chain vertices below are drawn
            // open.
            PolygonShape chain = (PolygonShape) fixture.getShape();
            int vertexCount = chain.getVertexCount();
            for (int i = 0; i < vertexCount; i++) {
                chain.getVertex(i, tmpPoints[i]);
                transform.mul(tmpPoints[i]);
            }
            drawPolyline(tmpPoints, vertexCount, color, true);
        } else if (fixture.getType() == Shape.Type.Chain) {
            ChainShape chain = (ChainShape) fixture.getShape();
            int vertexCount = chain.getVertexCount();
            for (int i = 0; i < vertexCount; i++) {
                chain.getVertex(i, tmpPoints[i]);
                transform.mul(tmpPoints[i]);
            }
            drawPolyline(tmpPoints, vertexCount, color, false);
        }
    }

    private static Vector2 tmpCenter = new Vector2();
    private static Vector2 tmpEnd = new Vector2();

    private void drawCircle(Vector2 center, float radius, Vector2 axis, Color color) {
        // Twenty segments step theta by 2π/20, or 18 degrees; the loop draws 19 lines and the
        // closing line after it completes the ring.
        int segments = 20;
        float theta = 0;

        renderer.setColor(color.r, color.g, color.b, color.a);
        for (int i = 0; i < segments; i++) {
            circlePoint.set((float) Math.cos(theta) * radius + center.x, (float) Math.sin(theta) * radius + center.y);
            if (i == 0) {
                previousPoint.set(circlePoint);
                circleStart.set(circlePoint);
            } else {
                renderer.line(previousPoint.x, previousPoint.y, circlePoint.x, circlePoint.y);
                previousPoint.set(circlePoint);
            }
            theta += 2 * MathUtils.PI / segments;
        }

        renderer.line(circleStart.x, circleStart.y, previousPoint.x, previousPoint.y);
        // A radius line from the center along the axis marks the circle's rotation.
        renderer.line(center.x, center.y, 0, center.x + axis.x * radius, center.y + axis.y * radius, 0);
    }

    /**
     * Joins the first num points in order; num must be at least 1 since points[0] is read
     * unconditionally, and with loop set the last point links back to the first.
     */
    private void drawPolyline(Vector2[] points, int num, Color color, boolean loop) {
        renderer.setColor(color.r, color.g, color.b, color.a);
        previousPoint.set(points[0]);
        circleStart.set(points[0]);
        for (int i = 1; i < num; i++) {
            final Vector2 currentPoint = points[i];
            renderer.line(previousPoint.x, previousPoint.y, currentPoint.x, currentPoint.y);
            previousPoint.set(currentPoint);
        }
        if (loop) {
            renderer.line(circleStart.x, circleStart.y, previousPoint.x, previousPoint.y);
        }
    }

    /**
     * Distance and mouse joints are drawn as one line between anchors, pulley joints as both
     * ground-anchor lines plus the line between ground anchors, and every other type as lines from
     * each body's origin to its anchor plus one joining the anchors.
     */
    private void drawJoint(Joint joint) {
        Body bodyA = joint.getBodyA();
        Body bodyB = joint.getBodyB();

        Transform xf1 = bodyA.getTransform();
        Transform xf2 = bodyB.getTransform();

        Vector2 x1 = xf1.getPosition();
        Vector2 x2 = xf2.getPosition();

        Vector2 p1 = joint.getAnchorA();
        Vector2 p2 = joint.getAnchorB();

        if (joint.getType() == JointDef.JointType.DistanceJoint) {
            drawSegment(p1, p2, jointColor);
        } else if (joint.getType() == JointDef.JointType.PulleyJoint) {
            PulleyJoint pulley = (PulleyJoint) joint;

            Vector2 s1 = pulley.getGroundAnchorA();
            Vector2 s2 = pulley.getGroundAnchorB();

            drawSegment(s1, p1, jointColor);
            drawSegment(s2, p2, jointColor);
            drawSegment(s1, s2, jointColor);
        } else if (joint.getType() == JointDef.JointType.MouseJoint) {
            drawSegment(joint.getAnchorA(), joint.getAnchorB(), jointColor);
        } else {
            drawSegment(x1, p1, jointColor);
            drawSegment(p1, p2, jointColor);
            drawSegment(x2, p2, jointColor);
        }
    }

    private void drawSegment(Vector2 x1, Vector2 x2, Color color) {
        renderer.setColor(color);
        renderer.line(x1.x, x1.y, x2.x, x2.y);
    }

    /**
     * Only the first manifold point is drawn, colored like body A; contacts with no points are
     * skipped.
     */
    private void drawContact(Contact contact) {
        WorldManifold worldManifold = contact.getWorldManifold();
        if (worldManifold.getNumberOfContactPoints() == 0) return;
        final Vector2 point = worldManifold.getPoints()[0];


        renderer.setColor(colorFor(contact.getFixtureA().getBody()));
        renderer.point(point.x, point.y, 0);

    }

}
