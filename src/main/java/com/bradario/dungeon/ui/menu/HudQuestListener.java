package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.game.notice.Notifications;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;

/**
 * Tells the player when a quest is done and its reward can be taken.
 */
class HudQuestListener extends QuestManager.QuestListener {
    final MainHud hud;

    HudQuestListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void onReady(QuestProgress q) {
        // The notice names the quest's group, not the single quest: the translated "completed", a
        // colon, then the translated group id.
        Notifications.show(Translator.translate("completed") + ": " + Translator.translate(q.getGroupId()));
    }
}
