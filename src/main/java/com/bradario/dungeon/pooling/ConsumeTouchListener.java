/*
 * Handles every touch-down on its actor, so the stage reports the touch as consumed and input
 * processors behind the stage never see it.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ConsumeTouchListener extends InputListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
