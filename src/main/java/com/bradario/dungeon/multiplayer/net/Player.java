/*
 * Holds one player's id, nickname and connection; equality uses only playerId, so a player decoded
 * from the network matches the server's entry with the same id in Room lookups.
 */
package com.bradario.dungeon.multiplayer.net;

import com.esotericsoftware.kryonet.Connection;

public class Player {
    public int playerId;
    public String nick;
    public Connection conn;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Player player = (Player) obj;

        return playerId == player.playerId;
    }

    @Override
    public String toString() {
        return "Player{" +
                "playerId=" + playerId +
                ", nick='" + nick + '\'' +
                ", conn=" + conn +
                '}';
    }
}
