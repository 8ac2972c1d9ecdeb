package com.bradario.dungeon.ui.core.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;

/**
 * The menu layer that the HUD's own panels go on; touches on its empty parts pass through.
 */
public class HudPanel {
    public Container view = new Container(GameStage.worldWidth, GameStage.worldHeight);

    public void init() {
        // Touches on the layer's empty area fall through to whatever is below; only its child
        // panels take them.
        view.setTouchable(Touchable.childrenOnly);
    }

    public void dispose() {
        view.clear();
    }
}
