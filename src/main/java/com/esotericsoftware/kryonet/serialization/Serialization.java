package com.esotericsoftware.kryonet.serialization;

import java.nio.ByteBuffer;

/**
 * Turns objects into bytes and frames them with a length prefix.
 */
public interface Serialization {
    // writes an object into the buffer
    void write(ByteBuffer buffer, Object object);
    /**
     * Reads one object from the buffer's current position.
     */
    Object read(ByteBuffer buffer);
    // writes the length prefix
    void writeLength(ByteBuffer buffer, int length);
    // reads the length prefix
    int readLength(ByteBuffer buffer);
    // size in bytes of the length prefix
    int getLengthLength();
}
