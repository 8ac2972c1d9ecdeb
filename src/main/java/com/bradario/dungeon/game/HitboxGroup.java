/*
 * Groups SpineSlotHandle objects, built from slot names with one shared GameContext, so callers
 * can reset, enable, query and outline them together.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.entity.component.GameContext;

public class HitboxGroup {
    public Array<SpineSlotHandle> items = new Array<>();
    private GameContext context;

    public HitboxGroup(GameContext context) {
        this.context = context;
    }

    public void addNameList(Array<String> names, boolean isBox) {
        for (String s : names) {
            add(s, isBox);
        }
    }

    /**
     * Calls resetSlot on every handle, in insertion order.
     */
    public void updateAll() {
        for (SpineSlotHandle i : items) {
            i.resetSlot();
        }
    }

    public void addNameArray(String[] names, boolean isBox) {
        for (String s : names) {
            add(s, isBox);
        }
    }

    /**
     * Varargs shortcut that always creates non-box handles.
     */
    public void addNames(String... names) {
        for (String s : names) {
            add(s, false);
        }
    }

    public void add(String name, boolean isBox) {
        items.add(new SpineSlotHandle(context, name, isBox));
    }

    public void setAllActive(boolean b) {
        for (SpineSlotHandle item : items) {
            item.setEnabled(b);
        }
    }

    /**
     * An empty group returns false.
     */
    public boolean anyActive() {
        for (SpineSlotHandle item : items) {
            if (item.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Outlines every handle's transformed polygon, whether the handle is enabled or not.
     */
    public void drawAll(ShapeRenderer renderer) {
        for (SpineSlotHandle item : items) {
            renderer.polygon(item.getSlot().drawPolygon.getTransformedVertices());
        }
    }
}
