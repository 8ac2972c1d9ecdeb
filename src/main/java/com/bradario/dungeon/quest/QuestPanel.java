/*
 * Builds and maintains the quest dialog. refresh recreates one TaskCard for each quest of the
 * selected type, from the shared QuestManager. Each card's buttons get small listener classes that
 * call back into the manager and then refresh. Alarms on the daily and achievement buttons follow
 * the count of READY quests, recomputed on setup, on close, and when QuestPanelListener reports a
 * quest ready or claimed. setup must run once after construction, and dispose pairs with it.
 */
package com.bradario.dungeon.quest;

import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.notice.Notifications;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.quest.model.QuestState;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.quest.ui.ScrollDialog;
import com.bradario.dungeon.quest.ui.TaskCard;
import com.bradario.dungeon.ui.menu.alarm.AlarmHelper;

import cards.core.data.RewardData;
import shared.rewards.model.view.RewardView;

public class QuestPanel {
    QuestManager manager;
    public ScrollDialog dialog;
    QuestType currentType;
    /**
     * Kept in a field so dispose removes the same instance that setup registered.
     */
    private QuestManager.QuestListener listener;

    public QuestPanel() {
        manager = GameManager.getInstance().quests;
        dialog = new ScrollDialog();
        currentType = QuestType.DAILY;
        listener = new QuestPanelListener(this);
    }

    
    /**
     * Counts READY quests per type and starts or stops each alarm to match. Quests of any other
     * type are ignored, and with no READY quest both alarms stop.
     */
    final void updateAlarms() {
        int readyDaily = 0;
        int readyAchievements = 0;

        for (QuestProgress q : manager.quests) {
            if (q.getState() == QuestState.READY) {
                if (q.getType() == QuestType.ACHIEVEMENT) {
                    readyAchievements++;
                } else if (q.getType() == QuestType.DAILY) {
                    readyDaily++;
                }
            }
        }

        if (readyDaily > 0) {
            AlarmHelper.start("alarm_daily_button");
        } else {
            AlarmHelper.stop("alarm_daily_button");
        }

        if (readyAchievements > 0) {
            AlarmHelper.start("alarm_achieve_button");
        } else {
            AlarmHelper.stop("alarm_achieve_button");
        }
    }

    public void refresh() {
        // Debug controls are shown or hidden on every rebuild, so a change to debugMode takes
        // effect at the next refresh.
        dialog.resetButton.setVisible(GameCore.debugMode);
        // Old cards are dropped first, so repeated refreshes never duplicate cards.
        dialog.content.clear();

        for (QuestProgress q : manager.getQuestsOfType(currentType)) {
            // Создаем нашу новую карточку
            TaskCard card = new TaskCard(dialog.getWidth() - 20 - 100, 150);

            // --- ЗАПОЛНЯЕМ ДАННЫЕ ---

            // 1. Прогресс-бар
            card.waveBar.setValues(q.getValue(), q.getGoal());

            // 2. Описание
            card.description.setText(Translator.translate(q.getGroupId()));

            // 3. Применяем стили в зависимости от состояния
            card.applyState(q.getState());

            // 4. Награды (только иконки)
            for (RewardData r : q.getRewardCards()) {
                card.buttonPanel.add(new RewardView(r, 100, 100)).pad(5);
            }

            // --- НАЗНАЧАЕМ ЛОГИКУ ---

            // Кнопка "ЗАБРАТЬ"
            card.takeButton.clearListeners();
            card.takeButton.addListener(new QuestClaimListener(this, q));

            // Кнопка "+" (Debug)
            card.incButton.setVisible(GameCore.debugMode);
            card.incButton.clearListeners();
            card.incButton.addListener(new QuestIncrementListener(this, q));

            // Кнопка "=" (Debug)
            card.finButton.setVisible(GameCore.debugMode);
            card.finButton.clearListeners();
            card.finButton.addListener(new QuestSetListener(this, q));

            bindTakeButton(q, card);

            // Добавляем карточку в контент
            dialog.content.add(card).padTop(5);
            dialog.content.row();
        }
    }


    /**
     * Run this only once, because each call adds another reset and close listener and registers
     * the manager listener again.
     */
    public void setup() {
        // 1. Стилизация
        UiFactory.applyStyle(dialog);

        // 2. Вешаем слушатель на кнопку "Dismiss/Reset"
        dialog.resetButton.addListener(new QuestResetListener(this));

        // 3. Вешаем слушатель на кнопку "Close"
        dialog.closeButton.addListener(new QuestCloseListener(this));

        manager.addListener(listener);
        updateAlarms();
    }


    /**
     * Alarms are recomputed before hiding, so the menu buttons reflect claims made while the
     * dialog was open.
     */
    public void close() {
        updateAlarms();
        dialog.hide();
    }


    /**
     * Runs after each claim. Only a quest whose id contains complete_all_daily triggers the notice
     * and a rebuild.
     */
    final void checkDailyGoal(QuestProgress progress) {
        if (progress.data.id.contains("complete_all_daily")) {
            Notifications.show(Translator.translate("daily_quests_completed"));
            refresh();
        }
    }

    /**
     * The content is rebuilt before the page is shown, so the dialog never shows the previous
     * type's cards.
     */
    public void showType(QuestType type) {
        currentType = type;
        refresh();
        dialog.showPage(currentType);
    }


    /**
     * Only a READY quest's take button gets the alarm attached.
     */
    private void bindTakeButton(QuestProgress q, TaskCard card) {
        if (q.getState() == QuestState.READY) {
            AlarmHelper.attach(card.takeButton);
        }
    }

    /**
     * Pairs with addListener in setup; without it the manager keeps notifying this panel.
     */
    public void dispose() {
        manager.removeListener(listener);

    }
}
