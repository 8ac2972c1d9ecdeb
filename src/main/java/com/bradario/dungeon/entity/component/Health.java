package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.debug.Behavior;

/**
 * The health of the level's main object, which spans the map (width by height) and stands at
 * its middle; the tower of tower defence is a tenth of the map wide there.
 */
public class Health extends Behavior {
    /**
     * Read when each Health is created, so a change only reaches objects made afterwards.
     */
    public static float MAX = 100;
    private final float width, height;
    private float hp = MAX;
    private final Rectangle area = new Rectangle();

    public Health(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAdd() {
        owner.setSize(width, height);
        // position is the centre, so the owner covers the map from the origin.
        owner.position.set(width / 2, height / 2);
    }

    public Rectangle getArea() {
        // A map 1000 wide gives x 450 and width 100. The same rectangle is returned and
        // overwritten on each call.
        return area.set(width * 0.45f, 0, width * 0.1f, height);
    }

    public void damage(float value) {
        // hp never drops below 0. A negative value raises hp, with no cap at MAX.
        hp = Math.max(0, hp - value);
    }

    public boolean isDead() {
        return hp <= 0;
    }
}
