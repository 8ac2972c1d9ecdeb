/*
 * Click listener put on the chest window's close button at tutorial step 3. The click re-enables
 * the window content, removes the arrow, moves the stored tutorial step on by one and returns to
 * the menu screen.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * A simple listener that represents completing of a stage
 */
class StepCompleteListener extends ClickListener {
    final ChestWindow chests;
    final TutorialArrow hint;

    StepCompleteListener(ChestWindow chests, TutorialArrow hint) {
        this.chests = chests;
        this.hint = hint;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        chests.view.content.setTouchable(Touchable.enabled);

        chests.view.content.setTouchable(Touchable.enabled);
        // Detaching itself keeps a later close click from advancing the tutorial step a second
        // time.
        chests.view.closeButton.removeListener(this);
        hint.remove();
        Tutorial.advance();
        ScreenNavigator.openMenuScreen();
    }
}
