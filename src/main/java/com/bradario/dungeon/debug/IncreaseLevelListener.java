/*
 * On each click, lowers the battle counter by its step and sets miner speed to the value truncated
 * to int, never below 1; a value of -2 gives speed 1.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class IncreaseLevelListener extends ClickListener {
    final DebugMenu menu;

    IncreaseLevelListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.battleStat.decrement();
        GameManager.getInstance().setMinerSpeed((int) Math.max(1, menu.battleStat.getValue()));
    }
}
