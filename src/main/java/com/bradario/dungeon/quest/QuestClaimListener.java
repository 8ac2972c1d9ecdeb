/*
 * Handles a click on one quest card's take button for the quest it was built with.
 */
package com.bradario.dungeon.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.ui.menu.MainHud;

class QuestClaimListener extends ClickListener {
    final QuestPanel panel;
    final QuestProgress progress;

    QuestClaimListener(QuestPanel panel, QuestProgress quest) {
        this.panel = panel;
        this.progress = quest;

    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The reward cards go to the HUD's action selector before claimReward runs. The panel is
        // then rebuilt so the card shows the quest's new state.
        MainHud.getInstance().actionSelector.setItems(this.progress.getRewardCards());
        this.panel.manager.claimReward(this.progress);
        this.panel.refresh();
    }
}
