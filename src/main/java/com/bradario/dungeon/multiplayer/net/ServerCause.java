package com.bradario.dungeon.multiplayer.net;

public class ServerCause {
    /**
     * Лимит комнат на сервере
     */
    public static int ROOM_LIMIT;
}
