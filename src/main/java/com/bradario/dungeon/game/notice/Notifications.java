package com.bradario.dungeon.game.notice;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Short messages that show at the top of the screen for two seconds, then fade away.
 */
public class Notifications {
    public static void show(String text) {
        SwitchableLabel label = UiFactory.createTitleLabel(text);
        label.pack();
        label.setPosition(GameStage.centerX, GameStage.worldHeight - 120, Align.top);
        // Shown 2 s, faded over 0.5 s, then removed; each call adds its own label at the same
        // spot.
        label.addAction(Actions.sequence(Actions.delay(2f), Actions.fadeOut(0.5f), Actions.removeActor()));
        GameCore.instance.stageMid.addActor(label);
    }
}
