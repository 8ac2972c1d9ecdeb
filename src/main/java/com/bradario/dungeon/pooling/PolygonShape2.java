/*
 * Polygon shape with position, rotation and scale that computes its transformed vertices lazily.
 * Each setter marks the cache dirty, and getTransformedVertices rebuilds it on the next read.
 * contains runs an even-odd test on those vertices, bake folds the current transform into the
 * vertex data, and getPolygon copies the state into a reusable libGDX Polygon.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class PolygonShape2 implements Shape2D {
    private float x;
    private float y;

    private float originX;
    private float originY;

    private float rotation;

    private float scaleX = 1;
    private float scaleY = 1;

    private float vertices[];
    private float transformedVertices[];
    private boolean dirty = true;

    private Polygon polygon = new Polygon();

    public PolygonShape2(float vertices[]) {
        if (vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }

        // The caller's array is kept by reference; later changes to it are not noticed until
        // setVertices marks the cache dirty.
        this.vertices = vertices;
    }

    public PolygonShape2 setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        dirty = true;
        return this;
    }

    public float[] getTransformedVertices() {
        if (!dirty) return transformedVertices;
        dirty = false;

        final float verts[] = vertices;
        // After bake, the source and the cache are the same array, so a new array is allocated
        // rather than overwriting the input while reading it.
        if (transformedVertices == null || transformedVertices.length != verts.length
                || transformedVertices == verts) {
            transformedVertices = new float[verts.length];
        }
        final float[] transformedVertices = this.transformedVertices;

        final float positionX = this.x;
        final float positionY = this.y;
        final float originX = this.originX;
        final float originY = this.originY;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final boolean scale = scaleX != 1 || scaleY != 1;
        final float rotation = this.rotation;
        final float cos = MathUtils.cosDeg(rotation);
        final float sin = MathUtils.sinDeg(rotation);
        int i = 0;
        for (int locInd = 0, len = verts.length; locInd < len; locInd += 2) {
            // Each vertex is taken relative to the origin, scaled, rotated counterclockwise by
            // degrees, then shifted by position and origin. Example: (2,0) rotated 90 at position
            // (5,5) becomes (0,2), then (5,7).
            float x = verts[locInd] - originX;
            float y = verts[locInd + 1] - originY;

            if (scale) {
                x *= scaleX;
                y *= scaleY;
            }

            if (rotation != 0) {
                final float oldX = x;
                x = cos * x - sin * y;
                y = sin * oldX + cos * y;
            }

            transformedVertices[i++] = x + positionX + originX;
            transformedVertices[i++] = y + positionY + originY;
        }


        // The returned array is the cache itself, overwritten in place by the next rebuild.
        return transformedVertices;
    }

    public PolygonShape2 reset() {
        x = 0;
        y = 0;

        originX = 0;
        originY = 0;

        rotation = 0;

        scaleX = 1;
        scaleY = 1;

        dirty = true;
        return this;
    }

    @Override
    public boolean contains(float x, float y) {

        float[] b = getTransformedVertices();
        int intersects = 0;

        // Counts edges that cross a horizontal ray running right from the point; an odd count
        // means inside. The half-open y test skips horizontal edges and counts a shared vertex
        // once. Example: the square (0,0),(2,0),(2,2),(0,2) and point (1,1) cross only the right
        // edge, so the point is inside.
        for (int i = 0, n = b.length; i < n; i += 2) {
            float x1 = b[i];
            float y1 = b[i + 1];
            // The modulo joins the last vertex back to the first.
            float x2 = b[(i + 2) % n];
            float y2 = b[(i + 3) % n];
            if (((y1 <= y && y < y2) || (y2 <= y && y < y1)) && x < ((x2 - x1) / (y2 - y1) * (y - y1) + x1)) intersects++;
        }
        return (intersects & 1) == 1;
    }

    public PolygonShape2 bake() {
        // The transformed vertices are taken before reset, so the shape stays where it was while
        // its transform returns to identity.
        setVertices(getTransformedVertices());
        reset();
        return this;
    }

    public PolygonShape2 setVertices(float vertices[]) {
        if (vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        this.vertices = vertices;
        dirty = true;
        return this;
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    public PolygonShape2 setRotation(float rotation) {
        this.rotation = rotation;
        dirty = true;
        return this;
    }

    /**
     * Returns the same Polygon on each call, refreshed from this shape's current state.
     */
    public Polygon getPolygon() {
        polygon.setPosition(x, y);
        polygon.setOrigin(originX, originY);
        polygon.setRotation(rotation);
        polygon.setScale(scaleX, scaleY);
        polygon.setVertices(vertices);
        return polygon;
    }

    public PolygonShape2 setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        dirty = true;
        return this;
    }
}
