/*
 * Full-stage window that announces a new level and lists its rewards; showLevelUp rebuilds its
 * children on each call and gives the list a callback that hides the window.
 */
package com.bradario.dungeon.ui.levelup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.ui.reward.ActionSelector;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

import java.text.MessageFormat;

public class LevelUpDialog extends BaseWindow {
    private ActionSelector view = new ActionSelector();


    public LevelUpDialog() {
        super(GameStage.worldWidth, GameStage.worldHeight);
        UiFactory.applyStyle(view.list);
        // Starts hidden until showLevelUp shows it.
        hide();
    }

    public void showLevelUp(int newLevel, Array<cards.core.data.RewardData> rewards) {
        String text = MessageFormat.format(Translator.translate("you_got_a_level"), newLevel);
        Actor label = UiFactory.wrappedLabel(text, GameStage.worldWidth - 100, 100);
        // The label is centered halfway between the list's top and the stage top: a list top of
        // 400 and a stage height of 720 give a center y of 560.
        label.setPosition(getWidth() / 2, (view.list.getY(Align.top) + GameStage.worldHeight) / 2, Align.center);
        // clear drops the previous label and children, so repeated calls do not stack labels.
        clear();
        addActor(background);
        addActor(view.list);
        addActor(label);
        view.setListener(new DismissListener(this));
        view.setItems(rewards);
        super.show();
    }
}
