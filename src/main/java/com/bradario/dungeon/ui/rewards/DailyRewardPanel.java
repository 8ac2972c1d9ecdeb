package com.bradario.dungeon.ui.rewards;

import com.bradario.dungeon.ui.menu.MenuWindow;

/**
 * The window of a daily reward that was got.
 */
public class DailyRewardPanel extends MenuWindow {
    /**
     * Differs from MenuWindow only by this fixed key.
     */
    public DailyRewardPanel() {
        super("daily_you_get_reward");
    }
}
