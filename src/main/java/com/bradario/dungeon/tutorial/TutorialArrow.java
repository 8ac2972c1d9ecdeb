/*
 * Blinking sprite arrow that marks a point to tap; it is not touchable, so taps pass through to
 * the target, and it turns to face the point from either screen half.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * Используется для указания точки на которую следует нажать
 */
public class TutorialArrow extends SpriteImage {
    public TutorialArrow() {
        super("tutor_arrow");
        setOrigin(Align.right);
        setTouchable(Touchable.disabled);
        addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f))));
    }

    public void pointAt(Vector2 targetPosition) {
        final boolean left = targetPosition.x < GameStage.centerX;
        // Example: a target at (100, 300) left of centre puts the arrow's right edge at (120,
        // 320), rotated 225 degrees.
        setArrowPosition(targetPosition.x + (left ? 20 : -20), targetPosition.y + 20, left);
    }

    public void setArrowPosition(float x, float y, boolean left) {
        setPosition(x, y, Align.right);
        setRotation(left ? 225 : -45);
    }
}
