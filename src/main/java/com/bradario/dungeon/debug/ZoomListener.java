/*
 * Switches the shared camera between zoom levels 1 and 2 through zoomTo.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.view.camera.GameCamera;

class ZoomListener extends ClickListener {
    final DebugMenu menu;

    ZoomListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCamera camera = GameCamera.getInstance();
        // Anything above 1.1 goes back to 1 and anything else goes to 2, so 1.05 goes to 2 and 1.8
        // goes to 1.
        float targetZoom = camera.getZoom() > 1.1f ? 1 : 2;
        camera.zoomTo(targetZoom, 0.1f);
    }
}
