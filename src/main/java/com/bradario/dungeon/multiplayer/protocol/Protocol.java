/*
 * Defines the Kryo message classes that the multiplayer client and server exchange to create,
 * leave and update game rooms, to query server counts, and to carry peer-to-peer messages
 * addressed by sender and receiver id. register must run on each Kryo endpoint before any of these
 * objects are sent. It also registers ShooterProtocol's in-game messages, so one call covers the
 * whole protocol.
 */
package com.bradario.dungeon.multiplayer.protocol;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.multiplayer.net.ArraySerializer;
import com.bradario.dungeon.multiplayer.net.Player;
import com.bradario.dungeon.multiplayer.net.PlayerSerializer;
import com.bradario.dungeon.multiplayer.net.Room;
import com.esotericsoftware.kryo.Kryo;

public class Protocol {
    /**
     * Default receiverId of every P2PInRoom, including each ShooterProtocol subclass, because
     * their no-arg constructors implicitly run the P2PInRoom constructor.
     */
    public static int P2P_BROADCAST_ID = -1;

    public Protocol() {
    }

    /**
     * Kryo gives each class registered without an explicit ID the next free ID in call order, so
     * client and server must run this same sequence. Inserting or reordering a line shifts the IDs
     * of everything after it, including the ShooterProtocol classes registered last.
     */
    public static void register(Kryo kryo) {
        kryo.register(Protocol.RequestNewGame.class);
        kryo.register(Protocol.ResponseNewGameCreated.class);
        kryo.register(Protocol.ResponseNewGameFailed.class);
        kryo.register(Protocol.RequestLeaveGame.class);
        kryo.register(Protocol.RequestUpdateRoom.class);
        kryo.register(Protocol.RequestServerInfo.class);
        kryo.register(Protocol.ResponseServerInfo.class);
        kryo.register(Room.class);
        kryo.register(int[].class);
        kryo.register(Protocol.P2PInRoom.class);
        // Player and libGDX Array are written by the custom serializers passed here, not by Kryo's
        // default field serializer.
        kryo.register(Player.class, new PlayerSerializer());
        kryo.register(String.class);
        kryo.register(Array.class, new ArraySerializer());
        ShooterProtocol.register(kryo);
    }

    /**
     * Base for messages between players in one room; every subclass carries senderId, receiverId
     * and transport.
     */
    public static class P2PInRoom {
        public int senderId;
        public int receiverId;
        public byte transport;

        public P2PInRoom() {
            this.receiverId = Protocol.P2P_BROADCAST_ID;
        }

        /**
         * A message built with the no-arg constructor that never passes through setUp keeps
         * receiverId at P2P_BROADCAST_ID and senderId and transport at 0.
         */
        public void setUp(int senderId, int receiverId, byte transport) {
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.transport = transport;
        }

        @Override
        public String toString() {
            return "P2PInRoom{" +
                    "senderId=" + senderId +
                    ", receiverId=" + receiverId +
                    ", transport=" + transport +
                    '}';
        }
    }

    public static class RequestServerInfo {
    }

    /**
     * The count fields are package-private, so code outside this package sees them only through
     * toString.
     */
    public static class ResponseServerInfo {
        int playersCount;
        int roomsCount;

        /**
         * The no-arg constructors let Kryo create an instance before it fills in the fields.
         */
        public ResponseServerInfo() {
        }

        public ResponseServerInfo(int playersCount, int roomsCount) {
            this.playersCount = playersCount;
            this.roomsCount = roomsCount;
        }

        @Override
        public String toString() {
            return "players: " + playersCount + ", rooms: " + roomsCount;
        }
    }

    public static class RequestUpdateRoom {
        public Room room;

        public RequestUpdateRoom() {
        }

        public RequestUpdateRoom(Room room) {
            this.room = room;
        }

        @Override
        public String toString() {
            return "RequestUpdateRoom{" +
                    "room=" + room +
                    '}';
        }
    }

    public static class ResponseNewGameCreated {
        public Room room;

        public ResponseNewGameCreated() {
        }

        public ResponseNewGameCreated(Room room) {
            this.room = room;
        }

        @Override
        public String toString() {
            return "ResponseNewGameCreated{" +
                    "room=" + room +
                    '}';
        }
    }

    public static class ResponseNewGameFailed {
        /**
         * Stays 0 unless the int constructor supplies a cause.
         */
        public int cause = 0;

        public ResponseNewGameFailed() {
        }

        public ResponseNewGameFailed(int cause) {
            this.cause = cause;
        }

        @Override
        public String toString() {
            return "ResponseNewGameFailed{" +
                    "cause=" + cause +
                    '}';
        }
    }

    /**
     * A no-arg construction asks for 1 to 4 players and game type 0, with newPlayerNick left null.
     */
    public static class RequestNewGame {
        public int minPlayers = 1;
        public int maxPlayers = 4;
        public int gameType = 0;
        public String newPlayerNick;

        public RequestNewGame() {
        }

        public RequestNewGame(int minPlayers, int maxPlayers, int gameType, String newPlayerNick) {
            this.minPlayers = minPlayers;
            this.maxPlayers = maxPlayers;
            this.gameType = gameType;
            this.newPlayerNick = newPlayerNick;
        }

        @Override
        public String toString() {
            return "RequestNewGame{" +
                    "minPlayers=" + minPlayers +
                    ", maxPlayers=" + maxPlayers +
                    ", gameType=" + gameType +
                    ", newPlayerNick='" + newPlayerNick + '\'' +
                    '}';
        }
    }

    public static class RequestLeaveGame {
    }
}
