/*
 * Collects the settings for one Box2D body and its single fixture through chained setters, then
 * build turns them into a body in the shared PhysicsWorld. Lengths and positions are given in
 * pixels and scaled to meters by Units when the definitions are made. build runs in a fixed order:
 * body definition, shape (unless one was supplied with setShape), fixture definition, body
 * creation, fixture attachment, then the bullet and rotation flags. Settings persist between
 * calls, so one builder can make several bodies with the same configuration.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class BodyBuilder {
    /**
     * Holds a shape supplied by setShape, or the one buildShape makes; build uses a non-null shape
     * as it is and clears it afterwards, so each later build without setShape makes a fresh shape
     * from shapeType.
     */
    Shape shape;
    FixtureDef fixtureDef;
    BodyDef bodyDef;
    private Vector2[] vertices;
    private BodyDef.BodyType bodyType = BodyDef.BodyType.StaticBody;
    private Material material = new Material(1.0f, 1.0f, 1.0f);
    private float posX = 0;
    private float posY = 0;
    private float angle = 0;
    private float centerX = 0;
    private float centerY = 0;
    private short categoryBits = -1;
    private short maskBits = -1;
    private short groupIndex = 0;
    private boolean bullet = false;
    private ShapeType shapeType = ShapeType.Box;
    /**
     * Half extents in pixels: the default of 1 becomes 0.05 meters at the default scale of 20
     * pixels per meter.
     */
    private float boxHalfWidth = 1, boxHalfHeight = 1;
    private float circleRadius = 1;
    private float edgeX1 = 0, edgeX2 = 0, edgeY1 = 0, edgeY2 = 0;
    private boolean fixedRotation = false;
    private boolean sensor = false;

    public static BodyBuilder create() {
        return new BodyBuilder();
    }

    /**
     * Position is scaled from pixels to meters, so posX 100 becomes 5 meters at 20 pixels per
     * meter; the angle is used unscaled, in radians as Box2D expects.
     */
    private void buildBodyDef() {
        bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(new Vector2(Units.toMeters(posX), Units.toMeters(posY)));
        bodyDef.angle = angle;
    }

    private void buildFixtureDef() {
        fixtureDef = new FixtureDef();

        fixtureDef.shape = shape;
        fixtureDef.density = material.density;
        fixtureDef.friction = material.friction;
        fixtureDef.restitution = material.restitution;
        fixtureDef.isSensor = sensor;
        // -1 leaves the fixture's default filter bits untouched
        if (categoryBits != -1)
            fixtureDef.filter.categoryBits = categoryBits;
        if (maskBits != -1)
            fixtureDef.filter.maskBits = maskBits;
        fixtureDef.filter.groupIndex = groupIndex;
    }

    /**
     * Picks the shape by shapeType, checking Edge, Circle and Polygon in turn; any other value,
     * including the default Box, takes the box branch.
     */
    private void buildShape() {
        if (isEdge()) {
            EdgeShape edgeShape = new EdgeShape();
            edgeShape.set(new Vector2(Units.toMeters(edgeX1), Units.toMeters(edgeY1)), new Vector2(Units.toMeters(edgeX2), Units.toMeters(edgeY2)));
            shape = edgeShape;
        } else if (isCircle()) {
            CircleShape circleShape = new CircleShape();
            circleShape.setRadius(Units.toMeters(circleRadius));
            shape = circleShape;
        } else if (isPolygon()) {
            PolygonShape polygonShape = new PolygonShape();
            polygonShape.set(vertices);
            shape = polygonShape;
        } else {//By default is Box
            PolygonShape boxShape = new PolygonShape();
            Vector2 v = new Vector2(Units.toMeters(centerX), Units.toMeters(centerY));
            // The box is offset by the center point and not rotated relative to the body; the
            // body's own angle comes from bodyDef.
            boxShape.setAsBox(Units.toMeters(boxHalfWidth), Units.toMeters(boxHalfHeight), v, 0.0f);
            shape = boxShape;
        }
    }

    private boolean isCircle() {
        return shapeType == ShapeType.Circle;
    }

    private boolean isEdge() {
        return shapeType == ShapeType.Edge;
    }

    private boolean isPolygon() {
        return shapeType == ShapeType.Polygon;
    }

    /**
     * The fixture definition must come after the shape because it references it, and the body
     * after both. PhysicsWorld.createWorld must have run, or the shared world is null.
     */
    public Body build() {
        buildBodyDef();
        if (shape == null) {
            buildShape();
        }
        buildFixtureDef();
        Body body = PhysicsWorld.instance.world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setBullet(bullet);
        body.setFixedRotation(fixedRotation);

        // Box2D copies the shape into the fixture, so the shape is released once the fixture
        // exists. This includes a shape passed to setShape; a later build makes a new shape.
        shape.dispose();
        shape = null;

        return body;
    }

    public BodyBuilder setMaskBits(short maskBits) {
        this.maskBits = maskBits;
        return this;
    }

    public BodyBuilder setFixedRotation(boolean fixedRotation) {
        this.fixedRotation = fixedRotation;
        return this;
    }

    public BodyBuilder setSensor(boolean sensor) {
        this.sensor = sensor;
        return this;
    }

    public BodyBuilder setBodyType(BodyDef.BodyType bodyType) {
        this.bodyType = bodyType;
        return this;
    }

    /**
     * Writes into the builder's own Material object rather than replacing it, so this overload and
     * the one below both change the same object.
     */
    public BodyBuilder setMaterial(float density, float friction, float restitution) {
        this.material.density = density;
        this.material.friction = friction;
        this.material.restitution = restitution;
        return this;
    }

    public BodyBuilder setMaterial(Material material) {
        this.material.set(material);
        return this;
    }

    public BodyBuilder setCategoryBits(short categoryBits) {
        this.categoryBits = categoryBits;
        return this;
    }

    public BodyBuilder setCollisionGroup(short groupIndex) {
        this.groupIndex = groupIndex;
        return this;
    }

    public BodyBuilder setBullet(boolean bullet) {
        this.bullet = bullet;
        return this;
    }

    /**
     * Half sizes, not full sizes: setBox(20, 10) gives a box 40 by 20 pixels, or 2 by 1 meters at
     * the default scale.
     */
    public BodyBuilder setBox(float hw, float hh) {
        this.shapeType = ShapeType.Box;
        this.boxHalfWidth = hw;
        this.boxHalfHeight = hh;
        return this;
    }

    public BodyBuilder setCircle(float r) {
        this.shapeType = ShapeType.Circle;
        this.circleRadius = r;
        return this;
    }

    public BodyBuilder setPolygon(Vector2[] vertices) {
        this.shapeType = ShapeType.Polygon;
        this.vertices = vertices;
        return this;
    }

    public BodyBuilder setShape(Shape shape) {
        this.shape = shape;
        return this;
    }
}
