package com.bradario.dungeon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * On accept, stores the agreement, marks the game loaded and starts its world, then starts the
 * tutorial, falling back to the placeholder screen if the tutorial does not start.
 */
class PrivacyAcceptListener extends ClickListener {

    final StartScreen.PrivacyDialog dialog;

    PrivacyAcceptListener(StartScreen.PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.hide();
        dialog.owner.settings.setAgreementAccepted(true);
        DungeonGame.instance.loaded = true;
        DungeonGame.instance.resume();
        if (!Tutorial.tryStartTutorial()) {
            ScreenNavigator.openMenuScreen();
        }
    }
}
