/*
 * Wraps the orthographic camera of GameCore's back stage so its zoom can be read and eased to a
 * target by an action added to that stage.
 */
package com.bradario.dungeon.view.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.bradario.dungeon.debug.GameCore;

/**
 * The world camera, that of GameCore's back stage, with a zoom that eases to a target.
 */
public class GameCamera {
    private static GameCamera instance;
    private final OrthographicCamera camera;

    private GameCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public static GameCamera getInstance() {
        OrthographicCamera camera = (OrthographicCamera) GameCore.instance.stageBack.getCamera();
        // A new wrapper is made whenever the stage's camera object differs from the wrapped one,
        // so a replaced stage or camera is picked up on the next call.
        if (instance == null || instance.camera != camera) instance = new GameCamera(camera);
        return instance;
    }

    public float getZoom() {
        return camera.zoom;
    }

    public void zoomTo(final float zoom, float duration) {
        GameCore.instance.stageBack.addAction(new TemporalAction(duration) {
            private float start;

            @Override
            protected void begin() {
                // Start is read when the action first runs rather than when zoomTo is called, so
                // the ease begins from whatever zoom is current by then.
                start = camera.zoom;
            }

            @Override
            protected void update(float percent) {
                // Linear blend: with start 1, target 2 and percent 0.25 the zoom is 1.25; update()
                // recomputes the camera's matrices so the change is drawn.
                camera.zoom = start + (zoom - start) * percent;
                camera.update();
            }
        });
    }
}
