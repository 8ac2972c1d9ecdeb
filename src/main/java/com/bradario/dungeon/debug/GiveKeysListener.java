/*
 * On each click, deposits the key counter's value, truncated to int, into both the common and the
 * rare key balances.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class GiveKeysListener extends ClickListener {
    final DebugMenu menu;

    GiveKeysListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The value keeps its sign, so a count of -3 is passed to deposit as -3.
        int amount = (int) menu.keyStat.getValue();
        GameManager.getInstance().getWallet().deposit("common_key", amount);
        GameManager.getInstance().getWallet().deposit("rare_key", amount);
    }
}
