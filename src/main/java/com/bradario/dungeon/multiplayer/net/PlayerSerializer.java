/*
 * Kryo serializer that writes playerId then nick and reads them back in that order; conn is never
 * written, so decoded players have a null conn.
 */
package com.bradario.dungeon.multiplayer.net;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PlayerSerializer extends Serializer<Player>{
    @Override
    public Player read(Kryo kryo, Input input, Class<Player> type) {
        Player player = new Player();
        player.playerId = input.readInt();
        player.nick = input.readString();
        return player;
    }

    @Override
    public void write(Kryo kryo, Output output, Player object) {
        output.writeInt(object.playerId);
        output.writeString(object.nick);
    }
}
