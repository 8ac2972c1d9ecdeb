package com.bradario.dungeon.debug;

/**
 * Marker interface shared by GameObject and Behavior
 */
public interface Entity {
}
