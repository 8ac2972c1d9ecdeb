/*
 * Runs a KryoNet matchmaking and relay server. Each connection becomes a Player keyed by its
 * connection id. A RequestNewGame puts that player into the first waiting room with the same
 * minimum, maximum and game type, or into a new room. Once a room holds maxPlayers it leaves the
 * wait list, is recorded as started, and every member gets ResponseNewGameCreated. P2PInRoom
 * messages are then relayed to one player or to the rest of the sender's room. Leaving or
 * disconnecting takes the player out of its room, tells those left with RequestUpdateRoom, and
 * drops the room once it is empty.
 */
package com.bradario.dungeon.multiplayer.net;

import com.esotericsoftware.minlog.Log;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.multiplayer.protocol.Protocol;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;

public class KryoServer {
    private static final String TAG = "Server";
    private Server server = new Server();
    /**
     * Rooms still filling, searched in insertion order, so the oldest matching room fills first.
     */
    private Array<Room> waitRooms = new Array<Room>();
    //K = playerId
    private ObjectMap<Integer, Player> playerIdToConnectionMap = new ObjectMap<Integer, Player>();
    //K = roomId
    private ObjectMap<Integer, Room> roomIdToRoomMap = new ObjectMap<Integer, Room>();
    /**
     * Player id to the room the player is in, whether that room is waiting or started.
     */
    private ObjectMap<Integer, Room> playerIdToRoomMap = new ObjectMap<Integer, Room>();

    /**
     * Last room id handed out; it is incremented before use, so ids start at 1 and are not reused.
     */
    private int roomIndex = 0;


    /**
     * The join that brings the count to maxPlayers starts the game at once: with maxPlayers 2, the
     * second join makes size 2 and calls startRoomGame.
     */
    private void addPlayerToRoom(Player player, Room room) {
        room.players.add(player);
        playerIdToRoomMap.put(player.playerId, room);
        if (room.isReady()) {
            startRoomGame(room);
        }
    }

    private Room addRoom(int minPlayers, int maxPlayers, int gameType) {
        roomIndex++;
        Room room = new Room(roomIndex, minPlayers, maxPlayers, gameType);
        waitRooms.add(room);
        return room;
    }

    /**
     * Matches on settings only and returns null when nothing matches; a room that filled is
     * already gone, because startRoomGame takes it off the list.
     */
    private Room findWaitRoom(int minPlayers, int maxPlayers, int gameType) {
        for (Room r : waitRooms) {
            if (r.hasProperties(minPlayers, maxPlayers, gameType)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Only started rooms are in roomIdToRoomMap, so waiting rooms do not count toward MAX_ROOMS.
     */
    private boolean isRoomLimit() {
        return roomIdToRoomMap.size >= ServerConfig.MAX_ROOMS;
    }

    public static void main(String[] args) {
        new KryoServer().start(ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
    }

    /**
     * A broadcast from a player in no room is dropped. A direct message reaches any connected
     * player without a room check. The request object is forwarded unchanged, receiverId included.
     */
    private void onP2PInRoom(int playerId,Protocol.P2PInRoom req) {
        int receiverId = req.receiverId;
        if(receiverId==Protocol.P2P_BROADCAST_ID){
            if(playerIdToRoomMap.containsKey(playerId)){
                sendAllInRoomExceptOne(playerIdToRoomMap.get(playerId),req,playerId,req.transport);
            }
        }else {
            Player receiver = playerIdToConnectionMap.get(receiverId);
            // A receiver that has left or never was gets nothing.
            if(receiver==null){
                return;
            }
            // Any transport value other than UDP goes over TCP.
            if(req.transport==Transport.UDP){
                receiver.conn.sendUDP(req);
            }else {
                receiver.conn.sendTCP(req);
            }
        }
    }

    /**
     * removeValue with identity false compares by equals, which is playerId alone. An empty room
     * leaves the started map; otherwise the remaining members get the new room state.
     */
    private void removePlayerFromRoom(Player player, Room room) {
        room.players.removeValue(player, false);
        playerIdToRoomMap.remove(player.playerId);
        if (room.isEmpty()) {
            removeRoom(room.roomId);
        } else {
            sendAllInRoom(room, new Protocol.RequestUpdateRoom(room));
        }
    }

    /**
     * A player who never joined a room is a no-op here; both leave requests and disconnects come
     * through this.
     */
    private void removePlayerFromRoomIfContains(int playerId) {
        if (playerIdToRoomMap.containsKey(playerId)) {
            removePlayerFromRoom(playerIdToConnectionMap.get(playerId), playerIdToRoomMap.get(playerId));
        }
    }

    /**
     * Touches only the started-room map.
     */
    private void removeRoom(int roomId) {
        roomIdToRoomMap.remove(roomId);
    }

    private void sendAllInRoom(Room room, Object req) {
        // -1 is an id no connection holds, so every member gets the message over TCP.
        sendAllInRoomExceptOne(room, req, -1,Transport.TCP);
    }

    private void sendAllInRoomExceptOne(Room room, Object req, int playerId,int transport) {
        for (int i = 0; i < room.players.size; i++) {
            Player p = room.players.get(i);
            if (p.playerId != playerId) {
                if(transport==Transport.UDP){
                    p.conn.sendUDP(req);
                }else {
                    p.conn.sendTCP(req);
                }
            }
        }
    }

    /**
     * Removes by identity, registers the room as started, and rewrites each member's room entry
     * before announcing the game to all members.
     */
    private void startRoomGame(Room room) {
        waitRooms.removeValue(room, true);
        roomIdToRoomMap.put(room.roomId, room);

        for (int i = 0; i < room.players.size; i++) {
            Player p = room.players.get(i);
            playerIdToRoomMap.put(p.playerId, room);
        }

        sendAllInRoom(room, new Protocol.ResponseNewGameCreated(room));
    }

    /**
     * The limit check comes first, so a refused request changes no state. The nick from the
     * request overwrites any earlier one.
     */
    public void onRequestNewGame(Connection conn, Protocol.RequestNewGame req) {
        if (isRoomLimit()) {
            conn.sendTCP(new Protocol.ResponseNewGameFailed(ServerCause.ROOM_LIMIT));
            return;
        }

        // Present because connected registered every connection id.
        Player player = playerIdToConnectionMap.get(conn.getID());
        player.nick = req.newPlayerNick;

        Room room = findWaitRoom(req.minPlayers, req.maxPlayers, req.gameType);
        if (room == null) {
            room = addRoom(req.minPlayers, req.maxPlayers, req.gameType);
        }

        addPlayerToRoom(player, room);
    }

    private Listener serverListener = new Listener() {
        @Override
        public void connected(Connection connection) {
            Player player = new Player();
            player.playerId = connection.getID();
            player.conn = connection;
            playerIdToConnectionMap.put(connection.getID(), player);
        }

        @Override
        public void disconnected(Connection connection) {
            int playerId = connection.getID();
            // Must run before the map removal below, because it looks the Player up in
            // playerIdToConnectionMap.
            removePlayerFromRoomIfContains(playerId);
            playerIdToConnectionMap.remove(playerId);

        }

        @Override
        public void received(Connection connection, Object o) {
            // Message types not listed here are ignored.
            if (o instanceof Protocol.P2PInRoom) {
                onP2PInRoom(connection.getID(),(Protocol.P2PInRoom) o);
            }else  if (o instanceof Protocol.RequestNewGame) {
                onRequestNewGame(connection, (Protocol.RequestNewGame) o);
            } else if (o instanceof Protocol.RequestLeaveGame) {
                removePlayerFromRoomIfContains(connection.getID());
            } else if (o instanceof Protocol.RequestServerInfo) {
                // Reports connected players and started rooms, not waiting rooms.
                connection.sendTCP(new Protocol.ResponseServerInfo(playerIdToConnectionMap.size, roomIdToRoomMap.size));
            }
        }
    };

    public void start(int tcpPort, int udpPort) {
        Log.set(Log.LEVEL_NONE);

        // Registered before the server runs, so the first connection is heard.
        server.addListener(serverListener);
        Protocol.register(server.getKryo());

        // Starts the network thread, then binds both ports.
        server.start();

        try {
            server.bind(tcpPort, udpPort);
        } catch (IOException e) {
            // A server that cannot bind serves nobody, so it stops.
            server.stop();
            throw new IllegalStateException(e);
        }
    }
}
