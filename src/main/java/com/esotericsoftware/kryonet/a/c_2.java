package com.esotericsoftware.kryonet.a;

import com.esotericsoftware.kryonet.d_2;

/**
 * Chooses the serializer for each connection.
 */
public interface c_2 {
    // returns the serializer to use for the given connection
    b_2 a(d_2 connection);
}
