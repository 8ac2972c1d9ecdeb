/*
 * Horizontal bar that fills from empty to full and then runs a callback once and hides itself.
 * start resets the bar, stores the callback and makes the bar visible. act adds a fixed step each
 * frame and scales the green inner bar horizontally to match. hide and reset set progress back to
 * 0 and drop the callback.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.NinePatchActor;
import com.bradario.dungeon.pooling.SpriteImage;

public class UpgradeProgress extends Container {
    float progress;
    NinePatchActor bar;
    Label label;
    Runnable callback;

    public UpgradeProgress(float width, float height) {
        super(width, height);

        Actor frame = new SpriteImage("wave_bar", 1, 1, 1, 1, width, height);

        // The inner bar is inset 2 units on each side, so a 300x20 frame gets a 296x16 bar.
        bar = new NinePatchActor("wave_bar", 1, 1, 1, 1, width - 4, height - 4);
        label = new Label("upgrading", LabelStyles.outline25Style);
        addActor(frame);
        addActor(bar);
        addActor(label);

        frame.setColor(Color.BLACK);
        bar.setColor(Color.GREEN);

        bar.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        label.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        reset();
        hide();
    }

    public void start(Runnable callback) {
        // reset clears the callback, so it has to run before the new callback is stored.
        reset();
        this.callback = callback;
        this.setVisible(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The step is fixed and delta is ignored, so filling takes about 40 frames (1 / 0.025)
        // whatever the frame rate.
        progress += 0.025f;
        bar.scaleTo(progress, 1);

        if (progress >= 1) {
            // The callback runs only once: it is cleared, and hide then resets progress to 0.
            if (callback != null) {
                callback.run();
                callback = null;
                hide();
            }
        }

    }

    @Override
    public void hide() {
        setVisible(false);
        reset();
    }

    public void reset() {
        // A horizontal scale of 0 leaves the inner bar with no visible width.
        bar.scaleTo(0, 1);
        progress = 0;
        callback = null;
    }
}
