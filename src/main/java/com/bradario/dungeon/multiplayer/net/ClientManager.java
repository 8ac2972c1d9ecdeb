/*
 * Holds one shared client per network back end: the platform-supplied client for GOOGLE_GAMES, and
 * the KryoNet client for any other type byte.
 */
package com.bradario.dungeon.multiplayer.net;

import com.bradario.dungeon.util.PlatformBridge;

public class ClientManager {
    public static byte KRYONET = 0;
    public static byte GOOGLE_GAMES = 1;
    private static KryoClient kryoClient = new KryoClient();
    private static NetClient googleClient = PlatformBridge.getNetClient();

    public static NetClient getClient(byte type) {
        if (type == GOOGLE_GAMES) {
            return googleClient;
        }
        return kryoClient;
    }
}
