package com.bradario.dungeon.entity.components.control;

import com.bradario.dungeon.debug.Behavior;

/**
 * A behaviour the player's input can switch on and off (the menu turns the hero's control off).
 */
public class ToggleBehavior extends Behavior {
}
