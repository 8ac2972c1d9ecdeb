/*
 * On each click, applies the hash counter to the wallet and also grants ten of each of the two key
 * types.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class ExpListener extends ClickListener {
    final DebugMenu menu;

    ExpListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A positive amount is deposited. Zero or a negative amount is consumed by its absolute
        // value, so -20 consumes 20.
        int amount = (int) menu.hashStat.getValue();
        if (amount > 0) {
            GameManager.getInstance().getWallet().depositHash(amount);
        } else {
            GameManager.getInstance().getWallet().consumeHash(Math.abs(amount));
        }
        GameManager.getInstance().getWallet().deposit("common_key", 10L);
        GameManager.getInstance().getWallet().deposit("rare_key", 10L);
    }
}
