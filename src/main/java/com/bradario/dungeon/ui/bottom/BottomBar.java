package com.bradario.dungeon.ui.bottom;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;

/**
 * The strip along the bottom of the menu; touches on its empty parts pass through.
 */
public class BottomBar {
    public Container view = new Container(GameStage.worldWidth, 100);

    public void init() {
        // Children still take touches; the bar itself never does.
        view.setTouchable(Touchable.childrenOnly);
    }
}
