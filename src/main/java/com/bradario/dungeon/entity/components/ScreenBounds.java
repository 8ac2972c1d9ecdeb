/*
 * A single shared checker that tells whether a point lies inside the area the stageBack camera
 * currently shows.
 */
package com.bradario.dungeon.entity.components;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameCore;

/**
 * What the battle camera shows now.
 */
public class ScreenBounds {
    private static final ScreenBounds INSTANCE = new ScreenBounds();
    private final Rectangle view = new Rectangle();

    public static ScreenBounds getInstance() {
        return INSTANCE;
    }

    public boolean contains(Vector2 point) {
        Camera c = GameCore.instance.stageBack.getCamera();
        // The area is rebuilt on every call from the camera's centre and viewport; e.g. a camera
        // at (400, 240) with an 800×480 viewport covers x 0–800 and y 0–480.
        return view.set(c.position.x - c.viewportWidth / 2, c.position.y - c.viewportHeight / 2,
                c.viewportWidth, c.viewportHeight).contains(point);
    }
}
