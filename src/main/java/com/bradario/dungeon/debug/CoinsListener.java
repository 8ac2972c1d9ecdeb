/*
 * Applies the debug menu's coin counter to the game's bitcoin balance when clicked.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class CoinsListener extends ClickListener {
    final DebugMenu menu;

    CoinsListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A positive amount is added to the balance. Zero or a negative amount replaces the
        // balance with its absolute value, so -50 sets it to 50 and 0 empties it.
        int amount = (int) menu.coinStat.getValue();
        if (amount > 0) {
            GameManager.getInstance().addBitcoin(amount);
        } else {
            GameManager.getInstance().setBitcoin(Math.abs(amount));
        }
    }
}
