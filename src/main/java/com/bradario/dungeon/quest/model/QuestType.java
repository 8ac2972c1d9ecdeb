/*
 * Quest categories that decide regeneration and claiming behaviour in QuestManager.
 */
package com.bradario.dungeon.quest.model;

public enum QuestType {
    DAILY, ACHIEVEMENT, PROGRESS
}
