package com.bradario.dungeon.ui.menu.badges;

import com.bradario.dungeon.ui.menu.alarm.AlarmManager;

/**
 * The badge registry under the name its callers use.
 */
public class ButtonMarks extends AlarmManager {
}
