package com.esotericsoftware.kryonet.a;

import java.nio.ByteBuffer;

/**
 * Turns objects into bytes and frames them with a length prefix.
 */
public interface b_2 {
    // writes an object into the buffer
    void a(ByteBuffer buffer, Object object);
    /**
     * Reads one object from the buffer's current position.
     */
    Object read(ByteBuffer buffer);
    // writes the length prefix
    void a(ByteBuffer buffer, int length);
    // reads the length prefix
    int a(ByteBuffer buffer);
    // size in bytes of the length prefix
    int a();
}
