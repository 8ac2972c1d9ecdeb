/*
 * Keeps the striking parts of one attack on a shared skeleton context, so they can be added by
 * slot name, re-measured against the current pose and have their hit flags set in one call.
 */
package com.bradario.dungeon.model;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.entity.component.GameContext;

/**
 * The striking parts of one attack, updated and reset together.
 */
public class PartGroup {
    public final Array<AttackPart> parts = new Array<>();
    private final GameContext spine;

    public PartGroup(GameContext spine) {
        this.spine = spine;
    }

    /**
     * Each name becomes a new part with the given hit flag; adding a name twice gives two parts.
     */
    public void addParts(String[] names, boolean hit) {
        for (String name : names) parts.add(new AttackPart(spine, name, hit));
    }

    public void update() {
        for (AttackPart part : parts) part.update();
    }

    public void setHit(boolean hit) {
        for (AttackPart part : parts) part.setHit(hit);
    }
}
