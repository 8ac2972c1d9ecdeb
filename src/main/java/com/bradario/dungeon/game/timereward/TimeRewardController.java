/*
 * Tracks play time and turns it into a bitcoin reward. Each update adds the frame time to the
 * TimeRewardData held by GameManager and starts or stops the time_reward_btn mark. Only while the
 * window is visible does it recompute the pending amount, show it in the action table and refresh
 * the labels. refreshView must be called to hook the take button to TimeRewardClaimListener, which
 * pays out and zeroes pendingAmount.
 */
package com.bradario.dungeon.game.timereward;

import com.bradario.dungeon.factory.RewardFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.PrefKeys;
import com.bradario.dungeon.ui.menu.badges.ButtonMarks;
import com.bradario.dungeon.util.TimeUtils;
import cards.core.data.RewardData;
import shared.rewards.model.view.RewardView;

public class TimeRewardController {
    public TimeRewardWindow view = new TimeRewardWindow();

    GameManager game = GameManager.getInstance();
    TimeRewardData rewardData = game.dailyRewards;
    private int rewardRate = 1;
    private int threshold = 500;
    long pendingAmount = 0;
    RewardData currency = RewardFactory.create("bitcoin", 0L);

    private void updateLabels() {
        view.takeButton.setEnabled(pendingAmount > 0);
        view.subtitleLabel.setText(Translator.translate(PrefKeys.ALL_REWARD_TIME_KEY) + TimeUtils.formatHms((long) rewardData.getTotal()));
    }

    private void advanceTime(float delta) {
        rewardData.addTime(delta);
        updateTimerButton();
    }

    private void accrueReward() {
        // The seconds are truncated, so 12.7 seconds since the claim gives elapsed 12 and, at rate
        // 1, a pending amount of 12.
        final long elapsed = (int) rewardData.getSinceClaim();
        pendingAmount = rewardRate * elapsed;

        currency.setAmount((int) pendingAmount);

        view.actionTable.clear();
        view.actionTable.add(new RewardView(currency));
    }

    private void updateTimerButton() {
        // Integer division: 500 / 1 marks the button once 500 seconds have passed since the last
        // claim.
        if (rewardData.getSinceClaim() >= threshold / rewardRate) {
            ButtonMarks.start("time_reward_btn");
        } else {
            ButtonMarks.stop("time_reward_btn");
        }
    }

    public void refreshView() {
        // Earlier listeners are removed first, so repeated calls leave a single claim listener on
        // the button.
        view.takeButton.clearListeners();
        view.takeButton.addListener(new TimeRewardClaimListener(this));
        view.freeLabel.setText(rewardRate + " / " + Translator.translate("second"));
    }

    public void claimReward() {
        view.show();
    }

    public void update(float delta) {
        advanceTime(delta);
        if (view.isVisible()) {
            accrueReward();
            updateLabels();
        }
    }
}
