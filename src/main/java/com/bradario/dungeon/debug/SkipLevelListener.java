/*
 * On each click, reads the miner's current progress from the game manager and grants that amount
 * to the hero as experience.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class SkipLevelListener extends ClickListener {
    final DebugMenu menu;

    SkipLevelListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        long hashes = GameManager.getInstance().getMinerProgress();
        GameManager.getInstance().getHero().gainXp(hashes);
    }
}
