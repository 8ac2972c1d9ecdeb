/*
 * Draws an animated lightning bolt as a chain of pooled Spark segments. buildPath turns a polyline
 * into one spark per edge, splits long sparks into jagged halves for a fixed number of passes, and
 * appends the result to sparks. The SparkTicker given to ticker counts each spark down and frees
 * finished ones. draw stretches one shared sprite along each visible spark, picking its texture
 * frame and width from how much of its life has run.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.pooling.PooledVector2;
import com.bradario.dungeon.pooling.Pools;
import com.bradario.dungeon.pooling.Timer;

public class LightningActor extends Actor {
    private static int passes = 3,
            segmentCount = 5,
            frameCount = 4;

    /**
     * Shared by every Spark's computeAngle; it holds only a temporary difference vector and is
     * overwritten on each call.
     */
    static Vector2 scratch = new Vector2();

    TextureRegion[] regions;
    float maxOffset = 30f;
    float maxLength = 75f;

    /**
     * Representation of individual lightning segments
     */
    public Array<Spark> sparks = new Array<>();

    Array<Spark> pending = new Array<>();
    Array<Spark> nextPass = new Array<>();
    Array<Spark> tail = new Array<>();

    /**
     * Finished sparks, returned to the pool on the next tick
     */
    Array<Spark> dead = new Array<>();

    /**
     * Reused for every midpoint and tangent. Spark.init copies coordinates with set, so reusing
     * these vectors for the next segment does not change sparks already created.
     */
    PooledVector2 scratchA = PooledVector2.obtainUnit(),
            scratchB = PooledVector2.obtainUnit();

    Sprite sprite;
    Timer ticker = new Timer(0.005f, new SparkTicker(this));

    public LightningActor() {
        loadRegions();

        sprite = new Sprite(regions[0]);
        sprite.setOrigin(0, 0);
    }

    private void loadRegions() {
        regions = new TextureRegion[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            regions[i] = Assets.findRegion("light" + i);
        }
    }

    public void buildPath(Array<PooledVector2> points) {
        for (int i = 1; i < points.size; i++) {
            pending.add(Spark.obtainBetween(points.get(i - 1), points.get(i), i));
        }

        // subdivide refills and returns the same array it is given, so pending stays the same
        // object across passes. With passes set to 3, one edge yields at most 8 sparks.
        for (int i = 0; i < passes; i++) {
            pending = subdivide(pending);
        }

        sparks.addAll(pending);

        pending.clear();
    }

    @Override
    public void act(float delta) {
        ticker.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < sparks.size; i++) {
            Spark spark = sparks.get(i);
            if (!spark.isVisible()) continue;

            // Width shrinks as the spark ages: scale 2 at frame 0 gives 25 units, and scale 0.5 at
            // frame 3 gives 10. Height is the segment length.
            sprite.setSize(5f + spark.getScale() * 10f, spark.length);

            sprite.setOrigin(sprite.getWidth() / 2f, 0);
            sprite.setPosition(spark.start.x, spark.start.y);

            // The sprite's length runs along its local y axis, with the origin at its bottom
            // center. Rotating by the segment angle minus 90 degrees lays it from start toward
            // end.
            sprite.setRotation(spark.angle - 90f);
            sprite.setRegion(regions[spark.getFrame()]);

            sprite.draw(batch);
        }
    }

    /**
     * Segments up to maxLength are kept unchanged. A longer one is cut at its midpoint, which is
     * pushed sideways along the perpendicular by a random amount within plus or minus maxOffset.
     * The two halves replace the original, which is freed. Example: a 200-unit segment becomes two
     * pieces of about 100 units or more, which the next pass splits again.
     */
    private Array<Spark> subdivide(Array<Spark> sparks) {
        for (int i = 0; i < sparks.size; i++) {
            Spark segment = sparks.get(i);
            if (segment.length <= maxLength) {
                nextPass.add(segment);
                continue;
            }

            PooledVector2 midPoint = scratchA;
            midPoint.set(segment.start);
            midPoint.add(segment.end);
            midPoint.scl(0.5f);

            PooledVector2 tangent = scratchB;
            tangent.set(segment.end);
            tangent.sub(segment.start);
            tangent.nor();

            float offset = maxOffset;
            offset = MathUtils.random(-offset, offset);

            tangent.rotate90(1);

            // shift the midpoint sideways by a random offset
            midPoint.add(tangent.scl(offset));

            // Both halves get the parent's position in this pass as their index, which sets when
            // they become visible.
            Spark first = Spark.obtainBetween(segment.start, midPoint, i);
            Spark second = Spark.obtainBetween(midPoint, segment.end, i);

            nextPass.add(first);
            nextPass.add(second);

            segment.free();
        }

        sparks.clear();
        sparks.addAll(nextPass);
        sparks.addAll(tail);

        nextPass.clear();
        tail.clear();

        return sparks;
    }

    public static class Spark implements Pools.Poolable {
        public Vector2 start = new Vector2(),
                end = new Vector2();


        public float angle = 0f, length = 0f;

        public int duration = 10,
                totalLife = 0,
                remaining = 0;

        public static Spark obtain(float x1, float y1, float x2, float y2, int index) {
            Spark spr = Pools.obtain(Spark.class);
            if (spr == null) {
                spr = new Spark();
            }
            spr.init(x1, y1, x2, y2, index);
            return spr;
        }

        private void init(float x1, float y1, float x2, float y2, int index) {
            start.set(x1, y1);
            end.set(x2, y2);

            computeAngle();

            // A larger index gives a longer life. Since isVisible needs remaining below duration,
            // a spark with index 3 stays hidden until it has been ticked 4 times, so sparks later
            // in the chain appear later.
            totalLife = duration + index;
            remaining = totalLife;
        }

        private void computeAngle() {
            scratch.set(end).sub(start);
            angle = scratch.angle();
            length = scratch.len();
        }

        public boolean isVisible() {
            return remaining < duration;
        }

        public boolean isDone() {
            return remaining <= 0;
        }

        public void free() {
            Pools.free(Spark.class, this);
        }

        /**
         * Maps the life used so far onto frames 0 to 3. With totalLife 12 each frame spans 3
         * ticks: remaining 12 gives frame 0, 6 gives 2, and 0 gives 4, clamped to 3.
         */
        public int getFrame() {
            final float stage = totalLife / (float) frameCount;
            final float frame = frameCount - (remaining / stage);

            return (int) MathUtils.clamp(frame, 0, frameCount - 1);
        }

        public void tick() {
            remaining--;
        }

        public static Spark obtainBetween(Vector2 a, Vector2 b, int life) {
            return obtain(a.x, a.y, b.x, b.y, life);
        }

        /**
         * Halves as frames advance: frame 0 gives 2, and frame 3 gives 0.5.
         */
        public float getScale() {
            return 1f / ((getFrame() + 1f) * 0.5f);
        }

        @Override
        public void reset() {
        }

    }
}
