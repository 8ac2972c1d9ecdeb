package com.esotericsoftware.kryonet.serialization;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;

import java.nio.ByteBuffer;

/**
 * Basic serialization factory
 */
public class KryoSerializationFactory implements SerializationFactory {

    private final KryoSerialization serialization;

    private Kryo kryo;

    /**
     * Builds a Kryo with references off and registration required, so only classes registered in
     * the other constructor can be written or read.
     */
    public KryoSerializationFactory() {
        this(new Kryo());

        // These settings run after the chained constructor has registered the message classes and
        // built the shared serializer.
        kryo.setReferences(false);
        kryo.setRegistrationRequired(true);
    }

    /**
     * Registers the five message classes in this order; both ends must register the same classes
     * in the same order.
     */
    public KryoSerializationFactory(Kryo kryo) {
        this.kryo = kryo;
        // Each register call takes the next free ID, so inserting a class here shifts the IDs of
        // those after it on the wire.
        this.kryo.register(FrameworkMessage.RegisterTCP.class);
        this.kryo.register(FrameworkMessage.RegisterUDP.class);
        this.kryo.register(FrameworkMessage.KeepAlive.class);
        this.kryo.register(FrameworkMessage.DiscoverHost.class);
        this.kryo.register(FrameworkMessage.Ping.class);
        // One serializer is built here and handed to every connection.
        serialization = new KryoSerialization(kryo);
    }

    // returns the shared serializer for any connection
    @Override
    public Serialization newInstance(Connection connection) {
        // The same instance is returned for every connection, so its methods hold its lock.
        return serialization;
    }

    // returns the kryo instance
    public Kryo getKryo() {
        return kryo;
    }

    /**
     * Basic kryo object serializer. Packet length is written as a 4-byte int.
     */
    public class KryoSerialization implements Serialization {
        /**
         * input and output are reused by every call, which is why write and read hold the lock.
         * writeLength and readLength touch only the passed buffer.
         */
        private final Kryo kryo;
        private final ByteBufferInput input;
        private final ByteBufferOutput output;

        public KryoSerialization(Kryo kryo) {
            this.kryo = kryo;
            input = new ByteBufferInput();
            output = new ByteBufferOutput();
        }

        // writes the object with its class into the buffer
        @Override
        public synchronized void write(ByteBuffer buffer, Object object) {
            output.setBuffer(buffer);
            // Every object is written with its class ID. With registration required, writing an
            // unregistered class throws.
            kryo.writeClassAndObject(output, object);
            // Flushes into the buffer so its position moves past the written object before the
            // caller reads it.
            output.flush();
        }

        // returns the kryo instance
        public Kryo getKryo() {
            return kryo;
        }

        @Override
        public synchronized Object read(ByteBuffer buffer) {
            // Reads from the buffer's current position, so the 4-byte length prefix must already
            // be consumed.
            input.setBuffer(buffer);
            return kryo.readClassAndObject(input);
        }

        // writes the length prefix
        @Override
        public void writeLength(ByteBuffer buffer, int length) {
            // Writes a 4-byte big-endian int and moves the buffer position forward by 4.
            buffer.putInt(length);
        }

        // reads the length prefix
        @Override
        public int readLength(ByteBuffer buffer) {
            // Returns whatever int is stored, with no check on negative or oversized lengths. Both
            // ends must share the buffer's byte order.
            return buffer.getInt();
        }

        // size in bytes of the length prefix
        @Override
        public int getLengthLength() {
            // Must match the bytes written by the length-prefix writer above.
            return 4;
        }
    }
}
