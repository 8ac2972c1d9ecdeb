/*
 * Binds a slot name to two collider entries of a GameContext, one from its normal set and one from
 * its flipped set. Every lookup, activation and bounding box uses whichever entry matches the
 * context's flip state at call time.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.physics.ColliderEntry;
import com.bradario.dungeon.util.GameUtils;

public class SpineSlotHandle {
    public String slotName;
    private GameContext skeleton;
    private boolean enabled;
    private ColliderEntry normalSlot;
    private ColliderEntry flippedSlot;

    public SpineSlotHandle(GameContext skeleton, String slot, boolean enabled) {
        this.skeleton = skeleton;
        this.slotName = slot;

        // find slots.
        for (ColliderEntry s : skeleton.getNormalSlots()) {
            // The first entry whose group contains the name wins; later matches are ignored.
            if (s.group.contains(slot)) {
                normalSlot = s;
                break;
            }
        }

        if (normalSlot == null) {
            // A miss is only logged and the field stays null. For that side, getSlot then returns
            // null, resetSlot passes null, and getBoundingBox throws a NullPointerException.
            GameUtils.logValues("Not found:", slot, "spine slot", skeleton.getSpineData().name);
        }

        for (ColliderEntry s : skeleton.getFlippedSlots()) {
            if (s.group.contains(slot)) {
                flippedSlot = s;
                break;
            }
        }

        if (flippedSlot == null) {
            GameUtils.logValues("Not found:", slot, "spine slot", skeleton.getSpineData().name);
        }

        // The enabled flag is only stored; nothing here reads it when choosing a slot.
        this.enabled = enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ColliderEntry getSlot() {
        if (skeleton.isFlipped()) return flippedSlot;
        return normalSlot;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void resetSlot() {
        if (skeleton.isFlipped()) {
            skeleton.getSlotHandler().setSlot(flippedSlot);
        } else {
            skeleton.getSlotHandler().setSlot(normalSlot);
        }
    }

    public Rectangle getBoundingBox() {
        if (skeleton.isFlipped()) {
            return flippedSlot.hitPolygon.getBoundingRectangle();
        } else {
            return normalSlot.hitPolygon.getBoundingRectangle();
        }
    }
}
