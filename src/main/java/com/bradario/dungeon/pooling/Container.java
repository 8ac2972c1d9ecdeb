/*
 * Group base class for UI panels with an enable toggle that also dims, show and hide, size helpers
 * and a recursive relayout walk over nested Containers. Children are drawn without the group's
 * rotation and scale, because the constructors turn the group transform off.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class Container extends Group {
    /**
     * Both constructors read this field, and field initializers run before the constructor body,
     * so setTransform always receives false here.
     */
    public boolean transform = false;

    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        // Dim is white at 20% alpha, and the group's alpha also scales what its children draw.
        setColor(enabled ? Colors.white : Colors.dim);
    }

    /**
     * Measures the children's unscaled bounding box and sets only the size; no child is moved.
     * Example: children spanning x 10 to 50 and 20 to 80 give a width of 70. With no children the
     * result is a large negative size.
     */
    public void fitToChildren() {
        Actor[] actors = getChildren().toArray();
        float minX = Integer.MAX_VALUE;
        float maxX = Integer.MIN_VALUE;
        float minY = Integer.MAX_VALUE;
        float maxY = Integer.MIN_VALUE;

        for (Actor child : actors) {
            minX = Math.min(minX, child.getX(Align.left));
            minY = Math.min(minY, child.getY(Align.bottom));
            maxX = Math.max(maxX, child.getX(Align.right));
            maxY = Math.max(maxY, child.getY(Align.top));
        }
        setSize(maxX - minX, maxY - minY);
    }

    private Vector2 tmp = new Vector2();

    public float getHalfWidth() {
        return getWidth() / 2f;
    }

    public float getHalfHeight() {
        return getHeight() / 2f;
    }

    public void relayout() {
        relayoutChildren();
    }

    public void show() {
        setVisible(true);
    }

    /**
     * The walk itself changes nothing; only overriding versions do layout work, and they are
     * reached depth first.
     */
    public void relayoutChildren() {
        for (Actor child : getChildren()) {
            if (child instanceof Container) {
                ((Container) child).relayoutChildren();
            }
        }
    }

    public void hide() {
        setVisible(false);
    }

    public void setSizeFrom(Actor actor) {
        setSize(actor.getWidth(), actor.getHeight());
    }

    public Container() {
        super();
        setTransform(transform);
    }

    public Container(float w, float h) {
        super();
        setTransform(transform);
        setSize(w, h);
    }
}
