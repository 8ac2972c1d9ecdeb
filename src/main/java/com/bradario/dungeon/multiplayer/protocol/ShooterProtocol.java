/*
 * Declares the in-game shooter messages for position updates, shots, damage and respawns that
 * players exchange inside a room. Each one extends Protocol.P2PInRoom, so it also carries sender,
 * receiver and transport. Protocol.register calls register here after its own classes, so these
 * four get the last Kryo IDs, in the order shown.
 */
package com.bradario.dungeon.multiplayer.protocol;

import com.esotericsoftware.kryo.Kryo;

public class ShooterProtocol {

    public ShooterProtocol() {
    }

    public static void register(Kryo kryo) {
        kryo.register(PlayerUpdate.class);
        kryo.register(PlayerShoot.class);
        kryo.register(PlayerDamage.class);
        kryo.register(PlayerRespawn.class);
    }

    /**
     * Coordinates and rotation are shorts and state is a byte, so each value must fit
     * -32768..32767 or -128..127; a larger int wraps when it is cast on assignment.
     */
    public static class PlayerUpdate extends Protocol.P2PInRoom {
        public long timestamp;
        public short x;
        public short y;
        public byte state;
        public short weaponRotation;

        public PlayerUpdate() {
        }

        /**
         * Prints only this class's fields; the inherited sender, receiver and transport are left
         * out.
         */
        @Override
        public String toString() {
            return "PlayerUpdate{" +
                    "timestamp=" + timestamp +
                    ", x=" + x +
                    ", y=" + y +
                    ", state=" + state +
                    ", weaponRotation=" + weaponRotation +
                    '}';
        }
    }

    public static class PlayerShoot extends Protocol.P2PInRoom {
        public short shootPosX;
        public short shootPosY;
        public short shootRotation;
        public short shootLen;

        public PlayerShoot() {
        }

        @Override
        public String toString() {
            return "PlayerShoot{" +
                    "shootPosX=" + shootPosX +
                    ", shootPosY=" + shootPosY +
                    ", shootRotation=" + shootRotation +
                    ", shootLen=" + shootLen +
                    '}';
        }
    }

    public static class PlayerDamage extends Protocol.P2PInRoom {
        public int victimId;

        public PlayerDamage() {
        }

        @Override
        public String toString() {
            return "PlayerDamage{" +
                    "victimId=" + victimId +
                    '}';
        }
    }

    /**
     * Spawn coordinates share the short range of PlayerUpdate's x and y.
     */
    public static class PlayerRespawn extends Protocol.P2PInRoom {
        public short spawnX;
        public short spawnY;

        public PlayerRespawn() {
        }

        @Override
        public String toString() {
            return "PlayerRespawn{" +
                    "spawnX=" + spawnX +
                    ", spawnY=" + spawnY +
                    '}';
        }
    }
}
