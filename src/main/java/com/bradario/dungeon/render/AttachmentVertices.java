package com.bradario.dungeon.render;

import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Outline of a slot's region attachment as a polygon in pixels, from (0, 0) to its scaled size.
 */
public class AttachmentVertices {
    /**
     * Only size and scale are used; the slot must hold a RegionAttachment, or the cast fails.
     */
    public static float[] fromSlot(Slot slot) {
        RegionAttachment region = (RegionAttachment) slot.getAttachment();
        float w = region.getWidth() * region.getScaleX();
        float h = region.getHeight() * region.getScaleY();
        return new float[]{0, 0, w, 0, w, h, 0, h};
    }
}
