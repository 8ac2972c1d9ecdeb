/*
 * Each click asks ScreenNavigator to open a screen after its transition, without touching the hud
 * or the game's tasks. MapPanel.enterZone sets a battle task before making the same call.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * Battle portal: enters a dungeon level.
 */
class BattleButtonListener extends ClickListener {
    final MainHud hud;

    BattleButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ScreenNavigator.openScreenAfterTransition();
    }
}
