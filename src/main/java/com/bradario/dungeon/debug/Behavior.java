/*
 * Base class for components attached to a GameObject; every hook is an empty default that
 * subclasses override. The owning GameObject sets owner in addBehavior and uses enabled to choose
 * between update/updateAlways and updateInactive.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.bradario.dungeon.pooling.Pools;

public class Behavior implements Entity, Pools.Poolable {
    public GameObject owner;
    /**
     * Cleared by GameObject.start right after onStart runs, so onStart happens only once per
     * behavior.
     */
    public boolean needStart = true;
    // True means enabled by default
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void reset() {

    }

    /**
     * Requires owner, which is set only through GameObject.addBehavior.
     */
    public void removeSelf() {
        owner.removeBehavior(this);
    }

    public void onStart() {

    }

    public void onReset() {

    }

    public void onRemove() {
    }

    public void onAdd() {

    }

    public void onResume() {

    }

    public void onSuspend() {

    }

    public void onCollisionBegin(GameObject other, Object data) {
    }

    public void onCollisionEnd(GameObject other, Object data) {
    }

    public void updateAlways(float delta) {
    }

    public void updateInactive(float delta) {
    }

    public void update(float delta) {
    }

    public void lateUpdate() {
    }

    public void debugRender(ShapeRenderer shapeRenderer) {
    }

    public void onMessage(int type, Object data) {
    }

    public void onRelease() {

    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
