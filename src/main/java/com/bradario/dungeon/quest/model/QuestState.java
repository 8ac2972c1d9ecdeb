/*
 * Integer state codes returned by QuestProgress.getState.
 */
package com.bradario.dungeon.quest.model;

public class QuestState {

    public static int READY = 0, IN_PROGRESS = 1, REWARD_TAKEN = 2;
}
