package com.bradario.dungeon.ui.menu.alarm;

/**
 * The badge registry under the name its callers use.
 */
public class Alarms extends AlarmManager {
}
