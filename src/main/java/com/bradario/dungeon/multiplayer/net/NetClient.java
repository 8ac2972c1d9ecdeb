package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.multiplayer.protocol.Protocol;

/**
 * Интерфейс для клиента с бэкенд сервером.
 */
public class NetClient {
    protected static final String TAG = "NetClient";
    public static int NICK_LENGTH = 8;
    protected EventListener eventListener;
    protected Room room = new Room();
    protected static int GAME_TYPE;

    public String nick;

    public Room getRoom() {
        return room;
    }

    /**
     * Первоначальная инициализация соединения и подключение к серверу.
     */
    public void init() {
    }

    public void finish() {

    }

    /**
     * @return - идентификатор игрока.
     */
    public int getId() {
        return 0;
    }

    /**
     * Покинуть игру
     */
    public void leaveGame() {

    }

    /**
     * Запросить новую игру с параметрами
     *
     * @param minPlayer - минимальное количество игроков для начала уровня.
     * @param maxPlayer - максимальное количество игроков для начала уровня.
     * @param gameType  - тип игры.
     */
    public void requestNewGame(int minPlayer, int maxPlayer, int gameType) {

    }

    public void requestServerInfo() {
    }

    /**
     * Послать сообщение playerId
     *
     * @param playerId - id игрока, которому посылаем сообщение.
     * @param req      - объект запроса.
     */
    public void sendObjectTo(int playerId, Object req, byte transport) {

    }

    /**
     * Послать сообщение всем игрокам в комнате
     *
     * @param data - объект запроса.
     */
    public void sendObjectAll(Object data, byte transport) {

    }

    /**
     * Послать объект серверу.
     *
     * @param req - сам запрос.
     */
    public void sendObject(Object req, byte transport) {

    }

    /**
     * Пригласить игроков с определённым фильтров.
     *
     * @param gameType - тип игры.
     */
    public void inviteFriends(int gameType) {

    }

    /**
     * Принимает приглашения.
     */
    public void acceptInvites(int gameType) {

    }

    protected void onResponseNewGameCreate(Protocol.ResponseNewGameCreated req) {

    }

    protected void onResponseNewGameFailed(Protocol.ResponseNewGameFailed req) {

    }

    protected void onDisconnect() {
        if (eventListener != null) {
            eventListener.onDisconnect();
        }
    }

    protected void onGameStartFailed(int cause) {
        if (eventListener != null) {
            eventListener.onGameStartFailed(cause);
        }
    }

    protected void onGameStarted() {
        if (eventListener != null) {
            eventListener.onGameStarted();
        }
    }

    protected void onP2PInRoom(Protocol.P2PInRoom req) {

    }

    protected void onPacket(int senderId, Object data) {
        if (eventListener != null) {
            eventListener.onPacket(senderId, data);
        }
    }

    protected void onPlayerJoin(Player player) {
        if (eventListener != null) {
            eventListener.onPlayerJoin(player);
        }
    }

    protected void onPlayerLeft(int playerId) {
        if (eventListener != null) {
            eventListener.onPlayerLeft(playerId);
        }
    }

    protected void onRequestUpdateRoom(Protocol.RequestUpdateRoom req) {
        updateRoom(req.room);
    }

    protected void onServerInfo(String info) {
        if (eventListener != null) {
            eventListener.onServerInfo(info);
        }
    }

    /**
     * Установить слушатель для кейкслоя.
     */
    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    protected void updateRoom(Room room) {
        Array<Player> leftPlayers = this.room.getLeftPlayers(room);
        for (int i = 0; i < leftPlayers.size; i++) {
            Player p = leftPlayers.get(i);
            onPlayerLeft(p.playerId);
        }

        Array<Player> joinPlayers = this.room.getJoinPlayers(room);
        for (int i = 0; i < joinPlayers.size; i++) {
            Player p = joinPlayers.get(i);
            onPlayerJoin(p);
        }

        this.room.updateRoom(room);
    }

    /**
     * Слушатель входящих сообщений.
     */
    public static class EventListener {
        public void onDisconnect() {

        }

        public void onGameStarted() {

        }

        public void onGameStartFailed(int cause) {

        }

        public void onPacket(int senderId, Object data) {

        }

        public void onPlayerJoin(Player player) {

        }

        public void onPlayerLeft(int playerId) {

        }

        public void onServerInfo(String info) {

        }
    }
}
