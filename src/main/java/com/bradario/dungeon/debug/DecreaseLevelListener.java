/*
 * On each click, raises the battle counter by its step and sets miner speed to the counter's value
 * truncated to int, never below 1.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class DecreaseLevelListener extends ClickListener {
    final DebugMenu menu;

    DecreaseLevelListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.battleStat.increment();
        GameManager.getInstance().setMinerSpeed((int) Math.max(1, menu.battleStat.getValue()));
    }
}
