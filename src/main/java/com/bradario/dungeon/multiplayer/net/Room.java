/*
 * Describes a game room: its id, the player limits and game type used for matching, and its
 * members. Clients compare two snapshots to find who joined and who left, then copy the new
 * snapshot in.
 */
package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;

public class Room {
    /**
     * -1 until the server assigns one; server ids start at 1.
     */
    public int roomId = -1;
    public int minPlayers;
    public int maxPlayers;
    public int gameType;
    public Array<Player> players = new Array<Player>();


    public Room() {
    }

    public Room(int roomId, int minPlayers, int maxPlayers, int gameType) {
        this.roomId = roomId;
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
        this.gameType = gameType;
    }

    /**
     * Players of room2 not found in room1 by playerId: room1 {1,2} and room2 {2,3} give {3}.
     */
    public static Array<Player> getPlayersNotInFirst(Room room1, Room room2) {
        Array<Player> notContains = new Array<Player>();
        for (int i = 0; i < room2.players.size; i++) {
            Player p = room2.players.get(i);
            if (!room1.players.contains(p, false)) {
                notContains.add(p);
            }
        }
        return notContains;
    }

    public void clear() {
        players.clear();
    }

    public Array<Player> getJoinPlayers(Room dst) {
        return getPlayersNotInFirst(this, dst);
    }

    /**
     * Players in this room but absent from dst.
     */
    public Array<Player> getLeftPlayers(Room dst) {
        return getPlayersNotInFirst(dst, this);
    }

    public boolean hasProperties(int minPlayers, int maxPlayers, int gameType) {
        return this.minPlayers == minPlayers && this.maxPlayers == maxPlayers && this.gameType == gameType;
    }

    public boolean isEmpty() {
        return players.size == 0;
    }

    public boolean isReady() {
        // True only at exactly maxPlayers; minPlayers plays no part.
        return players.size == maxPlayers;
    }

    @Override
    public String toString() {
        return "Room{" +
                "roomId=" + roomId +
                ", minPlayers=" + minPlayers +
                ", maxPlayers=" + maxPlayers +
                ", gameType=" + gameType +
                ", players=" + players +
                '}';
    }

    /**
     * Copies the id and the members, but not the limits or the game type.
     */
    public void updateRoom(Room src) {
        this.roomId = src.roomId;
        this.players.clear();
        this.players.addAll(src.players);
    }
}
