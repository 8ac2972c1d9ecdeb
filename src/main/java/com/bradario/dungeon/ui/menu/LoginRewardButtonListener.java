/*
 * A click handler that keeps the MainHud it is given and, on every click, opens that hud's login
 * reward window.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Login rewards button: opens the login reward window.
 */
class LoginRewardButtonListener extends ClickListener {
    final MainHud hud;

    LoginRewardButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.loginReward.open();
    }
}
