/*
 * Flips GameCore.showShapes on each click and recolours the shape label from the new value, yellow
 * when on and red when off.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleShapeListener extends ClickListener {
    final DebugMenu menu;

    ToggleShapeListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.showShapes = !GameCore.showShapes;
        DebugMenu.setActiveColor(menu.shapeLabel, GameCore.showShapes);
    }
}
