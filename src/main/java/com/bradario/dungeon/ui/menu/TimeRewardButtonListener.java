/*
 * Click handler for the menu's time reward button: each click calls claimReward on the HUD's
 * timeReward, with no check of its own first.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Time reward button: opens the time reward window.
 */
class TimeRewardButtonListener extends ClickListener {
    final MainHud hud;

    TimeRewardButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.timeReward.claimReward();
    }
}
