package com.bradario.dungeon.game.requests;

/**
 * Answer to PlatformBridge.request.
 */
public interface RequestCallback {
}
