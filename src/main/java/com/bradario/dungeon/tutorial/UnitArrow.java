/*
 * Arrow that follows a game object, placing itself each frame 50 right of and 50 above the
 * object's position and always using the left-side rotation.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.debug.GameObject;

public class UnitArrow extends TutorialArrow {
    final GameObject unit;

    public UnitArrow(GameObject unit) {
        super();
        this.unit = unit;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float x = unit.position.x;
        float y = unit.position.y;
        setArrowPosition(x + 50F, y + 50F, true);
    }
}
