/*
 * Stage on an ExtendViewport that copies its world size, screen-to-world scale and world center
 * into static fields after construction and on every resize. Other code can then read the metrics
 * of the latest stage without holding a reference to it.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class GameStage extends Stage {
    public static float worldWidth;
    public static float worldHeight;
    public static float scaleX;
    public static float scaleY;

    public static float centerX;
    public static float centerY;

    private static Vector2 center = new Vector2();


    /**
     * Returns one shared vector, which the next call overwrites.
     */
    public static Vector2 getCenter() {
        return center.set(centerX, centerY);
    }

    private void updateMetrics() {
        worldWidth = getViewport().getWorldWidth();
        worldHeight = getViewport().getWorldHeight();

        // Screen pixels per world unit: a screen 1600 pixels wide over a world 800 units wide
        // gives 2.
        scaleX = Gdx.graphics.getWidth()/worldWidth;
        scaleY = Gdx.graphics.getHeight()/worldHeight;

        centerX = worldWidth/2;
        centerY = worldHeight/2;
    }

    public GameStage(float minw,float minh, float maxw, float maxh) {
        super(new ExtendViewport(minw, minh, maxw, maxh));
        updateMetrics();
    }

    /**
     * Updates the viewport to the new screen size, so touches map to where the stage draws.
     */
    public void resize(int width, int height) {
        getViewport().update(width,height,true);
        updateMetrics();
    }
}
