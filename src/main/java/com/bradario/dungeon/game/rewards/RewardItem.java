package com.bradario.dungeon.game.rewards;

import com.badlogic.gdx.graphics.Color;

/**
 * What a reward view shows for a reward card (GameUtils.createRewardItem): the icon, the item grade
 * and its colour, and the amount.
 */
public class RewardItem {
    public String icon;
    public int grade;
    public Color color;
    /**
     * A long, like the amounts given to RewardFactory.create (10L, 1000L).
     */
    public long amount;
    public boolean isStack;
    public long talentCount;
}
