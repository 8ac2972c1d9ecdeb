/*
 * Mutable static string keys that name menu actions, shared by every class that reads them.
 */
package com.bradario.dungeon.util;

public class MenuActionKeys {
    public static String resumeKey = "resume";
    public static String expKey = "exp";
    public static String itemsKey = "items";
    public static String bonusStatsKey = "bonus_stats";
    public static String leaveBattleKey = "leave_battle";
    public static String rewardCellKey = "reward_cell";
    public static String questionCircleKey = "question_circle";
}
