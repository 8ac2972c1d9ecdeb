/*
 * Implements the game's network client over KryoNet. init() must run first: it starts the client,
 * attaches the listener and registers the protocol classes with Kryo. Requests connect on demand
 * through checkConnect, and the listener turns incoming protocol messages into the base class's
 * callbacks, updating the shared room state when a game is created. Peer-to-peer sends stamp each
 * packet with this client's id, a target id and the transport before it goes out over TCP or UDP.
 */
package com.bradario.dungeon.multiplayer.net;

import com.bradario.dungeon.multiplayer.protocol.Protocol;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;

public class KryoClient extends NetClient {
    private Client client = new Client();

    @Override
    public void init() {
        client.start();
        client.addListener(clientListener);
        Protocol.register(client.getKryo());
    }

    @Override
    public void requestNewGame(int playersMin, int playersMax, int gameType) {
        // Connects if needed, then clears the local room and records the requested limits and game
        // type before the request is sent, so the room already holds them when the server answers.
        checkConnect();
        room.clear();
        room.minPlayers = playersMin;
        room.maxPlayers = playersMax;
        room.gameType = gameType;
        client.sendTCP(new Protocol.RequestNewGame(playersMin,
                playersMax,
                gameType, nick));    }

    @Override
    public void requestServerInfo() {
        checkConnect();
        client.sendTCP(new Protocol.RequestServerInfo());
    }

    @Override
    public void sendObject(Object data, byte transport) {
        // Any transport value other than Transport.UDP goes over TCP.
        if (transport == Transport.UDP)
            client.sendUDP(data);
        else
            client.sendTCP(data);
    }

    /**
     * data must be a Protocol.P2PInRoom or the cast throws; it is addressed to
     * Protocol.P2P_BROADCAST_ID, with this client's id as the sender.
     */
    @Override
    public void sendObjectAll(Object data, byte transport) {
        ((Protocol.P2PInRoom) data).setUp(client.getID(), Protocol.P2P_BROADCAST_ID, transport);
        sendObject(data, transport);
    }

    @Override
    public void sendObjectTo(int id, Object data, byte transport) {
        ((Protocol.P2PInRoom) data).setUp(client.getID(), id, transport);
        sendObject(data, transport);
    }

    @Override
    public void leaveGame() {
        client.sendTCP(new Protocol.RequestLeaveGame());
    }

    @Override
    public void finish() {
        client.stop();
    }

    @Override
    public int getId() {
        return client.getID();
    }

    @Override
    protected void onP2PInRoom(Protocol.P2PInRoom data) {
        onPacket(data.senderId, data);
    }

    @Override
    protected void onResponseNewGameCreate(Protocol.ResponseNewGameCreated data) {
        room.updateRoom(data.room);
        // Every player in the updated room is reported as joined, in list order, before
        // onGameStarted fires.
        for (Player joined : room.players) {
            onPlayerJoin(joined);
        }
        onGameStarted();
    }

    @Override
    protected void onResponseNewGameFailed(Protocol.ResponseNewGameFailed data) {
        onGameStartFailed(data.cause);
    }


    private Listener clientListener = new Listener() {
        @Override
        public void connected(Connection connection) {
            System.out.println("NetClient connected: id: " + connection.getID());
        }

        @Override
        public void received(Connection connection, Object object) {

            // Each matching branch returns, so only one handler runs per message; objects of any
            // type not checked here are ignored.
            if (object instanceof Protocol.P2PInRoom) {
                onP2PInRoom((Protocol.P2PInRoom) object);
                return;
            }
            if (object instanceof Protocol.ResponseNewGameCreated) {
                System.out.println("NetClient received: ResponseNewGameCreated: " + object.toString());

                onResponseNewGameCreate((Protocol.ResponseNewGameCreated) object);
                return;
            }
            if (object instanceof Protocol.ResponseNewGameFailed) {
                System.out.println("NetClient received: ResponseNewGameFailed: " + object.toString());

                onResponseNewGameFailed((Protocol.ResponseNewGameFailed) object);
                return;
            }
            if (object instanceof Protocol.RequestUpdateRoom) {
                System.out.println("NetClient received: RequestUpdateRoom: " + object.toString());

                onRequestUpdateRoom((Protocol.RequestUpdateRoom) object);
                return;
            }
            if (object instanceof Protocol.ResponseServerInfo) {
                // Only the toString() text of the server info is passed on.
                onServerInfo(object.toString());
                return;
            }
        }

        @Override
        public void disconnected(Connection connection) {
            System.out.println("NetClient disconnected: id: " + connection.getID());
            onDisconnect();
        }
    };

    private void checkConnect() {
        if (!client.isConnected()) {
            try {
                // Connects with a 5000 ms timeout to the configured host and TCP and UDP ports; a
                // failed connect is reported through onDisconnect instead of being thrown to the
                // caller.
                client.connect(5000, ServerConfig.SERVER_IP, ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
            } catch (IOException e) {
                onDisconnect();
            }
        }
    }


}
