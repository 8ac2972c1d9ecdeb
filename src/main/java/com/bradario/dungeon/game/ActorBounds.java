/*
 * Sizes a rectangle to the region attachment in one Spine slot and centres it on that slot's bone
 * world position on request.
 */
package com.bradario.dungeon.game;

import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;

import com.badlogic.gdx.math.Rectangle;

public class ActorBounds {
    private Slot slot;
    private Bone bone;
    private Rectangle bounds;
    private boolean enabled;

    public ActorBounds(Skeleton skeleton, String slot, boolean enabled) {
        this.slot = skeleton.findSlot(slot);
        this.bone = this.slot.getBone();
        this.enabled = enabled;

        // The slot must hold a region attachment at this point; its size is read only once, so a
        // later attachment swap keeps the old size.
        com.esotericsoftware.spine.attachments.RegionAttachment region = (com.esotericsoftware.spine.attachments.RegionAttachment) this.slot.getAttachment();
        bounds = new Rectangle(0, 0, region.getWidth(), region.getHeight());
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Rectangle positionBounds() {
        // Moves and returns the same Rectangle on each call: a 40x20 box on a bone at (100, 50)
        // gets x 80 and y 40.
        return bounds.setPosition(bone.getWorldX() - bounds.width/2, bone.getWorldY() - bounds.height/2);
    }
}
