/*
 * Enlarges the pressed actor to 1.1 times its size around its centre on touch down and restores
 * scale 1 on touch up, leaving click handling to ClickListener.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ScaleOnPressListener extends ClickListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Setting the origin first makes the scale grow from the centre rather than from the
        // bottom-left corner.
        event.getListenerActor().setOrigin(Align.center);
        event.getListenerActor().setScale(1.1f);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.getListenerActor().setScale(1f);
        super.touchUp(event, x, y, pointer, button);
    }
}
