/*
 * Runs a real KryoServer and KryoClients over loopback and checks server info, room matching, the
 * room limit, peer messages and leave notices. Each test first picks free TCP and UDP ports and
 * writes them into the static ServerConfig, which the server and clients then use. Clients report
 * to an Events recorder whose short strings the test polls. Every server and client made is kept
 * in a list, so teardown can stop them and restore the room limit.
 */
package com.bradario.dungeon.multiplayer;

import com.bradario.dungeon.multiplayer.net.KryoClient;
import com.bradario.dungeon.multiplayer.net.KryoServer;
import com.bradario.dungeon.multiplayer.net.NetClient;
import com.bradario.dungeon.multiplayer.net.Player;
import com.bradario.dungeon.multiplayer.net.ServerCause;
import com.bradario.dungeon.multiplayer.net.ServerConfig;
import com.bradario.dungeon.multiplayer.net.Transport;
import com.bradario.dungeon.multiplayer.protocol.Protocol;
import com.bradario.dungeon.multiplayer.protocol.ShooterProtocol;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Server;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

/** Multiplayer end to end: the real KryoServer and KryoClients on loopback, on free ports. */
public class MultiplayerTest {
    private final List<KryoServer> servers = new ArrayList<>();
    private final List<KryoClient> clients = new ArrayList<>();
    /**
     * MAX_ROOMS is static and one test lowers it, so the original value is saved here and restored
     * in teardown.
     */
    private final int maxRooms = ServerConfig.MAX_ROOMS;

    /** Records what the client reports to its game, as short strings. */
    static class Events extends NetClient.EventListener {
        /**
         * Synchronized because network threads append to it while the test thread reads it.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<String>());
        public void onGameStarted() { list.add("started"); }
        public void onGameStartFailed(int cause) { list.add("failed:" + cause); }
        /**
         * The cast means PlayerUpdate is the only payload these tests send.
         */
        public void onPacket(int senderId, Object data) { list.add("packet:" + senderId + ":" + ((ShooterProtocol.PlayerUpdate) data).x); }
        public void onPlayerJoin(Player player) { list.add("join:" + player.playerId); }
        public void onPlayerLeft(int playerId) { list.add("left:" + playerId); }
        public void onServerInfo(String info) { list.add("info:" + info); }

        /**
         * Polls every 20 ms for up to 5 s. On timeout, the failure message lists everything
         * recorded so far.
         */
        void await(String event) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (!list.contains(event)) {
                assertTrue("no " + event + " in " + list, System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        }
    }

    private void startServer() throws Exception {
        // Binding port 0 lets the OS pick free ports. The try-with-resources closes both sockets
        // before the server binds those ports.
        try (ServerSocket tcp = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
            ServerConfig.PORT_TCP = tcp.getLocalPort();
            ServerConfig.PORT_UDP = udp.getLocalPort();
        }
        KryoServer server = new KryoServer();
        servers.add(server);
        server.start(ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
    }

    private KryoClient client(Events events) {
        KryoClient client = new KryoClient();
        clients.add(client);
        // The listener is set before init, so events from the start reach the recorder.
        client.setEventListener(events);
        client.init();
        return client;
    }

    /**
     * Collects the ids of the players in the client's current room, so membership can be compared
     * regardless of order.
     */
    private static Set<Integer> ids(NetClient client) {
        Set<Integer> ids = new HashSet<>();
        for (Player p : client.getRoom().players) ids.add(p.playerId);
        return ids;
    }

    private static ShooterProtocol.PlayerUpdate update(int x) {
        ShooterProtocol.PlayerUpdate u = new ShooterProtocol.PlayerUpdate();
        u.x = (short) x;
        return u;
    }

    @After
    public void stop() throws Exception {
        for (KryoClient c : clients) c.finish();
        // The kryonet Server sits in a private field, reached by reflection so each server's
        // threads and ports are stopped.
        Field f = KryoServer.class.getDeclaredField("server");
        f.setAccessible(true);
        for (KryoServer s : servers) ((Server) f.get(s)).stop();
        ServerConfig.MAX_ROOMS = maxRooms;
    }

    @Test(timeout = 20000)
    public void serverListensOnTcpAndUdpAndKeepsRunning() throws Exception {
        startServer();
        // Connecting twice in sequence shows the server still accepts connections after the first
        // client has stopped.
        for (int i = 0; i < 2; i++) { // it still serves after the first client has gone
            Client raw = new Client();
            raw.start();
            // Registering the protocol classes on the raw client's Kryo lets it talk to the
            // server.
            Protocol.register(raw.getKryo());
            try {
                raw.connect(5000, ServerConfig.SERVER_IP, ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
                assertTrue(raw.isConnected());
            } finally {
                raw.stop();
            }
        }
    }

    @Test(timeout = 20000)
    public void serverInfoCountsPlayersAndRooms() throws Exception {
        startServer();
        Events a = new Events(), b = new Events();
        client(a).requestNewGame(1, 1, 0);
        a.await("started");
        client(b).requestServerInfo();
        // Client a's game started and b only asked for info, yet two players are counted, so b is
        // counted while in no room.
        b.await("info:players: 2, rooms: 1");
    }

    @Test(timeout = 20000)
    public void newGameJoinsRoomsOfSameTypeAndRefusesAtRoomLimit() throws Exception {
        startServer();
        Events a = new Events(), b = new Events(), c = new Events(), d = new Events();
        KryoClient ca = client(a), cb = client(b), cc = client(c);
        ca.requestNewGame(2, 2, 1);
        cb.requestNewGame(2, 2, 2);
        cc.requestNewGame(2, 2, 1);
        a.await("started");
        c.await("started");
        assertEquals(new HashSet<>(List.of(ca.getId(), cc.getId())), ids(ca));
        assertEquals(ids(ca), ids(cc));
        // The wait gives b time to receive a start message if one were sent wrongly.
        Thread.sleep(200);
        assertFalse("a room of another type waits", b.list.contains("started"));

        // With rooms already open, a limit of 1 makes d's request fail with ROOM_LIMIT.
        ServerConfig.MAX_ROOMS = 1;
        client(d).requestNewGame(2, 2, 2);
        d.await("failed:" + ServerCause.ROOM_LIMIT);
        assertFalse(d.list.contains("started"));
    }

    @Test(timeout = 20000)
    public void p2pMessagesReachOnlyTheirPlayers() throws Exception {
        startServer();
        Events a = new Events(), b = new Events(), c = new Events(), d = new Events();
        KryoClient ca = client(a), cb = client(b), cc = client(c);
        ca.requestNewGame(3, 3, 5);
        cb.requestNewGame(3, 3, 5);
        cc.requestNewGame(3, 3, 5);
        // d is alone in a separate one-player room and must receive none of the packets below.
        client(d).requestNewGame(1, 1, 5);
        for (Events e : new Events[]{a, b, c, d}) e.await("started");

        // One to a player who is not there reaches nobody, and the server goes on.
        ca.sendObjectTo(99999, update(9), Transport.TCP);
        ca.sendObjectTo(cb.getId(), update(1), Transport.TCP);
        // Each client should end with exactly two packets: b gets 1 and 2, c gets 2 and 4, and a
        // gets 3 and 4. Send-all therefore excludes the sender, and the packet to 99999 adds none.
        ca.sendObjectAll(update(2), Transport.UDP);
        cc.sendObjectTo(ca.getId(), update(3), Transport.UDP);
        cb.sendObjectAll(update(4), Transport.TCP);
        b.await("packet:" + ca.getId() + ":1");
        b.await("packet:" + ca.getId() + ":2");
        c.await("packet:" + ca.getId() + ":2");
        a.await("packet:" + cc.getId() + ":3");
        a.await("packet:" + cb.getId() + ":4");
        c.await("packet:" + cb.getId() + ":4");
        // The pause lets stray packets arrive before the counts are taken.
        Thread.sleep(300);
        assertFalse(c.list.contains("packet:" + ca.getId() + ":1"));
        for (Events e : new Events[]{a, b, c, d}) {
            int packets = 0;
            // Iterates over a copy, since network threads may still append to the list.
            for (String s : new ArrayList<>(e.list)) if (s.startsWith("packet:")) packets++;
            assertEquals(e == d ? 0 : 2, packets);
        }
    }

    @Test(timeout = 20000)
    public void leaveOrDisconnectTellsTheRoom() throws Exception {
        startServer();
        Events a = new Events(), b = new Events();
        KryoClient ca = client(a), cb = client(b);
        ca.requestNewGame(2, 2, 9);
        cb.requestNewGame(2, 2, 9);
        a.await("started");
        b.await("started");
        ca.leaveGame();
        b.await("left:" + ca.getId());

        // A disconnect while the room still waits takes the player out of it.
        Events c = new Events(), d = new Events(), e = new Events(), f = new Events();
        KryoClient cd = client(d), cc = client(c);
        cd.requestNewGame(3, 3, 10);
        cc.requestNewGame(3, 3, 10);
        // The pause lets d and c both enter the waiting three-player room before c disconnects.
        Thread.sleep(200);
        // Read while c is still connected, to check afterwards that this id is gone from the room.
        int gone = cc.getId();
        cc.finish();
        d.await("join:" + cd.getId());
        KryoClient ce = client(e), cf = client(f);
        ce.requestNewGame(3, 3, 10);
        cf.requestNewGame(3, 3, 10);
        d.await("started");
        // The room starts with d, e and f, so c's disconnect freed its seat for the third player.
        assertEquals(new HashSet<>(List.of(cd.getId(), ce.getId(), cf.getId())), ids(cd));
        assertFalse(ids(cd).contains(gone));
    }
}
