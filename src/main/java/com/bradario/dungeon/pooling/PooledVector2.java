package com.bradario.dungeon.pooling;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class PooledVector2 extends Vector2 implements Pools.Poolable {

    private PooledVector2() {

    }

    @Override
    public void reset() {

    }

    /**
     * Reuses a freed instance from the pool keyed by PooledVector2.class, or creates one when the
     * pool is empty. Either way the coordinates are overwritten, so nothing from a previous use
     * carries over.
     */
    public static PooledVector2 obtain(float x, float y){
        PooledVector2 v2 = Pools.obtain(PooledVector2.class);
        if (v2 == null)v2 =new PooledVector2();
        v2.set(x,y);
        return v2;
    }

    public static PooledVector2 obtainUnit() {
       return obtain(1f,1f);
    }

    public void free(){
        Pools.free(PooledVector2.class,this);
    }

    /**
     * Parses a PooledVector from the given String
     *
     * @return the PooledVector
     */
    public PooledVector2 fromString(String v) {
        // The search starts at index 1 to skip the opening parenthesis. For example, "(1.5,2)"
        // gives x = 1.5 and y = 2.
        int s0 = v.indexOf(',', 1);
        if (s0 != -1 && v.charAt(0) == '(' && v.charAt(v.length() - 1) == ')') {
            try {
                float x = Float.parseFloat(v.substring(1, s0));
                float y = Float.parseFloat(v.substring(s0 + 1, v.length() - 1));
                return this.set(x, y);
            } catch (NumberFormatException ex) {
                // Throw generic exception instead
            }
        }
        // Reached both for a malformed shape and for an unparsable number.
        throw new GdxRuntimeException("Malformed DarkVector: " + v);
    }

    /**
     * Multiplies this PooledVector2 (only the x and y components) by the given Matrix3. Does not perform a perspective
     * division.
     *
     * @param mat The matrix.
     * @return This vector for the purpose of chaining operations.
     */

    public PooledVector2 mul (Matrix3 mat) {
        // Treats the vector as a point, so the translation terms M02 and M12 are added.
        // Temporaries keep the old x available for computing y.
        float x = this.x * mat.val[Matrix3.M00] + this.y * mat.val[Matrix3.M01] + mat.val[Matrix3.M02];
        float y = this.x * mat.val[Matrix3.M10] + this.y * mat.val[Matrix3.M11] + mat.val[Matrix3.M12];
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Rotates the PooledVector by the given angle, specified in degrees.
     *
     * @param degrees the angle in degrees
     */
    public PooledVector2 rotate (float degrees) {
        return this.rotateRad(degrees * MathUtils.degreesToRadians);
    }

    /**
     * Rotates the PooledVector2 by 90 degrees in the specified direction, where >= 0 is counter clockwise and < 0 is clockwise.
     */
    public PooledVector2 rotate90 (int dir) {
        // Saves x because it is overwritten before y is computed. For example, (1,0) becomes (0,1)
        // when dir >= 0 and (0,-1) when dir < 0.
        float x = this.x;
        if (dir >= 0) {
            this.x = -y;
            y = x;
        } else {
            this.x = y;
            y = -x;
        }
        return this;
    }

    /**
     * Rotates the PooledVector2 by the given angle, specified in radians.
     *
     * @param radians the angle in radians
     */

    public PooledVector2 rotateRad (float radians) {
        float cos = (float)Math.cos(radians);
        float sin = (float)Math.sin(radians);

        // Both results come from the old x and y, so neither may be assigned before the other is
        // computed.
        float newX = this.x * cos - this.y * sin;
        float newY = this.x * sin + this.y * cos;

        this.x = newX;
        this.y = newY;

        return this;
    }

    /**
     * Sets the angle of the PooledVector in degrees relative to the x-axis, with 0 degrees pointing along the positive x-axis.*
     */
    public PooledVector2 setAngle (float degrees) {
        return this.setAngleRad(degrees * MathUtils.degreesToRadians);
    }

    /**
     * Sets the angle of the PooledVector in radians relative to the x-axis, with 0 radians pointing along the positive x-axis.*
     */
    public PooledVector2 setAngleRad (float radians) {
        // Keeps the current length, so a zero vector stays zero whatever the angle.
        this.set(this.len(), 0);
        this.rotateRad(radians);

        return this;
    }

    /**
     * If the magnitude of the PooledVector2 is less than min or greater than max, scale it appropriately so that it is in the range.
     */
    public PooledVector2 clamp (float min, float max) {
        final float l2 = this.len2();
        // A zero vector has no direction to scale along and would divide by zero below.
        if (l2 == 0f) return this;
        // Compares squared lengths to avoid a square root. For example, a length of 10 with max 5
        // gives scl(sqrt(25/100)) = 0.5.
        if (l2 > max * max) return scl((float)Math.sqrt((max * max) / l2));
        if (l2 < min * min) return scl((float)Math.sqrt((min * min) / l2));

        return this;
    }

    /**
     * @return a copy of this PooledVector
     */

    public PooledVector2 cpy () {
        // The copy comes from the pool, so the caller owns it and should free() it.
        return obtainCopy(this);
    }

    public PooledVector2 interpolate (Vector2 target, float alpha, Interpolation interpolation) {
        return lerp(target, interpolation.apply(alpha));
    }

    /**
     * Linearly interpolates between this PooledVector and the target PooledVector2 by alpha which is in the range [0,1]. The result is
     * stored in this PooledVector2.
     *
     * @param  target The target PooledVector2
     * @param  alpha  The interpolation coefficient
     * @return This vector for chaining.
     */
    public PooledVector2 lerp (Vector2 target, float alpha) {
        // An alpha of 0 leaves this vector unchanged. An alpha of 1 yields the target.
        final float invAlpha = 1.0f - alpha;
        this.x = (x * invAlpha) + (target.x * alpha);
        this.y = (y * invAlpha) + (target.y * alpha);
        return this;
    }

    /**
     * Limits this PooledVector2's length to given value
     *
     * @return This vector for chaining
     */
    public PooledVector2 limit (float limit) {
        limit2(limit * limit);

        return this;
    }

    /**
     * Limits this PooledVector2's length to given value.
     *
     * @param limit2 The squared length limit
     * @return This vector for chaining
     */
    public PooledVector2 limit2 (float limit2) {
        float len2 = this.len2();
        if (len2 > limit2) {
            // For example, a len2 of 100 with limit2 of 25 scales by 0.5, giving a length of 5.
            scl((float)Math.sqrt(limit2 / len2));
        }

        return this;
    }

    /**
     * @return this vector for chaining
     */
    public PooledVector2 nor(){
        float len = len();
        // A zero vector is left as is, avoiding a division by zero.
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;

    }

    /**
     * Sets the length of this Vector2. Does not change direction
     *
     * @return This vector for chaining
     */
    public PooledVector2 setLength (float len) {
        setLength2(len * len);
        return this;
    }

    /**
     * Sets the length of this Vector2. Does not change direction.
     *
     * @param len2 The square of the desired length
     * @return This vector for chaining
     */
    public PooledVector2 setLength2(float len2) {
        float oldLen2 = this.len2();
        // A zero vector cannot be given a length and is returned unchanged. An equal length skips
        // the square root.
        return (oldLen2 == 0 || oldLen2 == len2) ? this : scl((float)Math.sqrt(len2 / oldLen2));
    }

    public PooledVector2 setToRandomDirection () {
        // Built from cos and sin, so the result always has unit length.
        float theta = MathUtils.random(0f, MathUtils.PI2);

        return this.set(MathUtils.cos(theta), MathUtils.sin(theta));
    }

    public static PooledVector2 obtainCopy(Vector2 v) {
        return obtain(v.x, v.y);
    }

    public PooledVector2 add(Vector2 v) {
        x += v.x;
        y += v.y;
        return this;
    }

    public PooledVector2 mulAdd (Vector2 vec, float scalar) {
        this.x += vec.x * scalar;
        this.y += vec.y * scalar;
        return this;
    }

    public PooledVector2 set(Vector2 v) {
        x = v.x;
        y = v.y;
        return this;
    }

    public PooledVector2 sub(Vector2 v) {
        x -= v.x;
        y -= v.y;
        return this;
    }

    public PooledVector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public PooledVector2 scl(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public PooledVector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public PooledVector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public PooledVector2 mulAdd(Vector2 vec, Vector2 mulVec) {
        x += vec.x * mulVec.x;
        y += vec.y * mulVec.y;
        return this;
    }

    public PooledVector2 scl(float x, float y){
        this.x *= x;
        this.y *= y;
        return this;
    }

    public PooledVector2 setZero(){
        x = 0;
        y=0;
        return this;
    }

    public PooledVector2 scl(Vector2 vector) {
        scl(vector.x,vector.y);
        return this;
    }
}
