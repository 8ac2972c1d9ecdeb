package com.bradario.dungeon.ui.rewards;

/**
 * Holds the daily reward window that the menu gives it.
 */
public class RewardPanel {
    public DailyRewardPanel view;

    /**
     * Replaces any earlier window. view stays null until bind is called.
     */
    public void bind(DailyRewardPanel panel) {
        view = panel;
    }
}
