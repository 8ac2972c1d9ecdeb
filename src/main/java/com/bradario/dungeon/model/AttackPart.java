package com.bradario.dungeon.model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.FloatArray;
import com.bradario.dungeon.entity.component.GameContext;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;

/**
 * A striking part of a skeleton (a spike, a fist): the box around its slot's attachment in the
 * current pose, and whether it has hit already in this attack.
 */
public class AttackPart {
    private final GameContext spine;
    private final String slotName;
    private final Rectangle bounds = new Rectangle();
    private final FloatArray vertices = new FloatArray();
    private boolean hit;

    public AttackPart(GameContext spine, String slotName, boolean hit) {
        this.spine = spine;
        this.slotName = slotName;
        this.hit = hit;
    }

    /**
     * Moves the box to the slot's attachment as posed now; an empty slot gives an empty box.
     */
    public void update() {
        // The slot is looked up by name on every update. An unknown name gives the empty box.
        Slot slot = spine.getSkeleton().findSlot(slotName);
        Attachment a = slot == null ? null : slot.getAttachment();
        if (a instanceof RegionAttachment) {
            // A region attachment has four corners, so 8 floats written as x,y pairs with a stride
            // of 2.
            vertices.setSize(8);
            ((RegionAttachment) a).computeWorldVertices(slot.getBone(), vertices.items, 0, 2);
        } else if (a instanceof VertexAttachment) {
            VertexAttachment v = (VertexAttachment) a;
            vertices.setSize(v.getWorldVerticesLength());
            // getWorldVerticesLength counts floats, not points.
            v.computeWorldVertices(slot, 0, v.getWorldVerticesLength(), vertices.items, 0, 2);
        } else {
            // An empty box sits at the origin with no size.
            bounds.set(0, 0, 0, 0);
            return;
        }
        // The max starts at -Float.MAX_VALUE, because Float.MIN_VALUE is the smallest positive
        // float.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        // i + 1 < size keeps a trailing odd float from being read as a point.
        for (int i = 0; i + 1 < vertices.size; i += 2) {
            minX = Math.min(minX, vertices.items[i]);
            maxX = Math.max(maxX, vertices.items[i]);
            minY = Math.min(minY, vertices.items[i + 1]);
            maxY = Math.max(maxY, vertices.items[i + 1]);
        }
        bounds.set(minX, minY, maxX - minX, maxY - minY);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }
}
