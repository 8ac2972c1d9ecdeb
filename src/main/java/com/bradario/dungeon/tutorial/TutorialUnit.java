/*
 * Unit that never attacks; its move idles once it is inside the screen bounds, unless maxSpeed is
 * 450 or more, and otherwise drives it left.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.entity.components.ScreenBounds;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.hero.MonsterModel;

public class TutorialUnit extends Unit {

    public TutorialUnit(MonsterModel model) {
        super(model);
    }

    @Override
    protected void move() {
        if (ScreenBounds.getInstance().contains(gameObject.position) && !(maxSpeed >= 450)) {
            idle.play();
        } else {
            // The scaled speed is negated to move left; when its size reaches stopThreshold it is
            // replaced by -maxSpeed, so moveSpeed 100, speedScale 1 and threshold 10 give
            // -maxSpeed, and a smaller value is kept as it is.
            float speedX = model.getMoveSpeed() * -speedScale;
            if (!(Math.abs(speedX) < stopThreshold)) {
                speedX = -maxSpeed;
            }
            body.setVelocityX(speedX);
        }
    }

    @Override
    protected void attack() {

    }
}
