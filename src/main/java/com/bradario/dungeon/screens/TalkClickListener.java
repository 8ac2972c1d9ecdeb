/*
 * Bound to the pause popup's talk button by DungeonScreen: a click starts the hero's talk through
 * HeroManager.INS and then starts a screen change after a transition.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.util.ScreenNavigator;

class TalkClickListener extends ClickListener {

    final DungeonScreen screen;

    TalkClickListener(DungeonScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        HeroManager.INS.startTalk();
        ScreenNavigator.openScreenAfterTransition();
    }
}
