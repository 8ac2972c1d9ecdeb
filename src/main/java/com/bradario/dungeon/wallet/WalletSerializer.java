/*
 * Stores a wallet's entries and keys under their PrefKeys in a map and rebuilds a wallet from it.
 */
package com.bradario.dungeon.wallet;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Writes/Reads the entries and the recorded keys of the wallet as a keyed map.
 */
class WalletSerializer extends MapSerializer<Wallet> {
    @Override
    public void write(Kryo kryo, Output output, Wallet object) {
        // A new ordered map per write keeps the entries-then-keys insertion order.
        setMap(new OrderedMap<String, Object>());
        put(PrefKeys.WALLET_ENTRIES, object.entries);
        put(PrefKeys.WALLET_KEYS, object.keys);
        writeMap(kryo, output);
    }

    @Override
    public Wallet read(Kryo kryo, Input input, Class<Wallet> type) {
        super.readMap(kryo, input);
        // A fresh wallet comes with an empty listener array; a missing key keeps its empty default
        // array.
        Wallet wallet = new Wallet();
        wallet.entries = getOrDefault(Array.class, PrefKeys.WALLET_ENTRIES, wallet.entries);
        wallet.keys = getOrDefault(Array.class, PrefKeys.WALLET_KEYS, wallet.keys);
        return wallet;
    }
}
