package com.bradario.dungeon.game;

import c.d.c.B;
import c.d.c.h;
import c.d.c.q;

import com.badlogic.gdx.math.Rectangle;

public class ActorBounds {
    private B slot;
    private h bone;
    private Rectangle bounds;
    private boolean enabled;

    /**
     * Bounds size comes from the slot's attachment region and never changes; only the position
     * follows the bone.
     */
    public ActorBounds(q skeleton, String slot, boolean enabled) {
        this.slot = skeleton.b(slot);
        this.bone = this.slot.c();
        this.enabled = enabled;

        c.d.c.a.h region = (c.d.c.a.h) this.slot.a();
        bounds = new Rectangle(0, 0, region.h(), region.c());
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Centres the box on the bone and returns the same Rectangle each call, so callers must copy
     * it to keep a value.
     */
    public Rectangle positionBounds() {
        return bounds.setPosition(bone.m() - bounds.width/2, bone.n() - bounds.height/2);
    }
}
