package com.bradario.dungeon.game.auth;

/**
 * Answer to PlatformBridge.authenticate.
 */
public interface TokenCallback {
}
