/*
 * Click handler for the menu's passive skills button: each click opens the HUD's skill panel
 * through its open method.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Passive abilities button.
 */
class SkillsButtonListener extends ClickListener {
    final MainHud hud;

    SkillsButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.skillPanel.open();
    }
}
