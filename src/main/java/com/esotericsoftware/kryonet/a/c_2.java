package com.esotericsoftware.kryonet.a;

import com.esotericsoftware.kryonet.Connection;

/**
 * Chooses the serializer for each connection.
 */
public interface c_2 {
    // returns the serializer to use for the given connection
    b_2 a(Connection connection);
}
