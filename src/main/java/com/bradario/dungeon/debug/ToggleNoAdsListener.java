/*
 * Flips GameManager's raised flag on each click and recolours the no ads label to show the new
 * state.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class ToggleNoAdsListener extends ClickListener {
    final DebugMenu menu;

    ToggleNoAdsListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        boolean b = GameManager.getInstance().isRaised();
        GameManager.getInstance().setRaised(!b);
        // The colour comes from reading isRaised again, not from !b, so the label shows what
        // GameManager actually holds.
        DebugMenu.setActiveColor(menu.noAdsLabel, GameManager.getInstance().isRaised());
    }
}
