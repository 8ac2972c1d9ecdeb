package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

/**
 * Debug action that deals 1.0 damage to the hero.
 */
class KillPlayerListener extends ClickListener {
    final DebugMenu menu;

    KillPlayerListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This kills the hero only if the hero has at most 1.0 health left.
        GameManager.getInstance().getInventory().healHp(-1.0f);
    }
}
