/*
 * On each click, grants the hero experience equal to the exp counter's value. The cast to int
 * first drops any fraction, so 12.7 grants 12.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class SetLevelListener extends ClickListener {
    final DebugMenu menu;

    SetLevelListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        int level = (int) menu.expStat.getValue();
        GameManager.getInstance().getHero().gainXp((long) level);
    }
}
