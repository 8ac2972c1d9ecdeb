package com.esotericsoftware.kryonet.serialization;

import com.esotericsoftware.kryonet.Connection;

/**
 * Chooses the serializer for each connection.
 */
public interface SerializationFactory {
    // returns the serializer to use for the given connection
    Serialization newInstance(Connection connection);
}
