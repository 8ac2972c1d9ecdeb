package com.bradario.dungeon.game.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;

/**
 * Shakes the battle scene: the back stage jitters by up to the amount (pixels), fading out over
 * the duration (milliseconds), then settles back.
 */
public class ScreenShake {
    private static final ScreenShake INS = new ScreenShake();

    public static ScreenShake get() {
        return INS;
    }

    public void shake(final float amount, float durationMs) {
        // The player's camera-shake setting switches every shake off.
        if (!GameManager.getInstance().isCameraShakeOn()) return;
        final Group root = GameCore.instance.stageBack.getRoot();
        // Milliseconds to seconds; shakes that overlap each run their own action.
        root.addAction(new TemporalAction(durationMs / 1000f) {
            @Override
            protected void update(float percent) {
                // Worked: amount 10 at 30% of the time gives a jitter of up to ±7 px, shrinking to
                // 0 by the end.
                float a = amount * (1 - percent);
                root.setPosition(MathUtils.random(-a, a), MathUtils.random(-a, a));
            }

            @Override
            protected void end() {
                // end always puts the root back at (0, 0).
                root.setPosition(0, 0);
            }
        });
    }
}
