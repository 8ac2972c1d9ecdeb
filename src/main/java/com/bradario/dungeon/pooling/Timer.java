/*
 * Repeating countdown driven by update with the frame delta. Each time remaining has reached zero,
 * the callback's onFinish fires and the period restarts. onTick reports the remaining time on
 * every update.
 */
package com.bradario.dungeon.pooling;

public class Timer {

    public static class Callback {
        public void onFinish() {
            // The default onFinish throws a NullPointerException, so any callback that can finish
            // must override it.
            throw null;
        }

        public void onTick(float remaining) {

        }
    }

    protected float duration = 1;
    protected float remaining = duration;
    protected Callback callback;

    public Timer(float duration, Callback callback) {
        this.duration = duration;
        this.remaining = duration;
        this.callback = callback;
    }

    public void finish() {
        // A new period starts, as when update fires onFinish, so the next update does not fire it
        // again.
        remaining = duration;
        if (callback != null) callback.onFinish();
    }

    public void update(float delta) {
        // The check runs before subtracting, so onFinish fires on the update after remaining
        // reaches zero, and any overshoot is dropped. Example: with duration 1 and delta 0.6,
        // remaining goes to 0.4, then -0.2, then a finish followed by 0.4 again.
        if (remaining <= 0) {
            remaining = duration;
            if (callback != null) callback.onFinish();
        }

        remaining -= delta;

        if (callback != null) callback.onTick(remaining);
    }

    public float getElapsedFraction() {
        return 1f-getRemainingFraction();
    }

    public float getRemainingFraction() {
        return remaining / duration;
    }

    public float getRemaining() {
        return remaining;
    }

    public void reset() {
        remaining = duration;
    }

    /**
     * Starts a new countdown of the given duration.
     */
    public void start(float duration) {
        setDuration(duration);
    }

    public void setDuration(float duration) {
        this.duration = duration;
        reset();
    }

    public float getDuration() {
        return duration;
    }
}
