package com.esotericsoftware.kryonet.a;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;

import java.nio.ByteBuffer;

/**
 * Basic serialization factory
 */
public class a_2 implements c_2 {

    private final a_3 b;

    private Kryo a;

    /**
     * Builds a Kryo with references off and registration required, so only classes registered in
     * the other constructor can be written or read.
     */
    public a_2() {
        this(new Kryo());

        // These settings run after the chained constructor has registered the message classes and
        // built the shared serializer.
        a.setReferences(false);
        a.setRegistrationRequired(true);
    }

    /**
     * Registers the five message classes in this order; both ends must register the same classes
     * in the same order.
     */
    public a_2(Kryo kryo) {
        this.a = kryo;
        this.a.register(FrameworkMessage.RegisterTCP.class);
        this.a.register(FrameworkMessage.RegisterUDP.class);
        this.a.register(FrameworkMessage.KeepAlive.class);
        this.a.register(FrameworkMessage.DiscoverHost.class);
        this.a.register(FrameworkMessage.Ping.class);
        // One serializer is built here and handed to every connection.
        b = new a_3(kryo);
    }

    // returns the shared serializer for any connection
    @Override
    public b_2 a(Connection connection) {
        // The same instance is returned for every connection, so its methods hold its lock.
        return b;
    }

    // returns the kryo instance
    public Kryo a() {
        return a;
    }

    /**
     * Basic kryo object serializer. Packet length is written as a 4-byte int.
     */
    public class a_3 implements b_2 {
        private final Kryo a;
        private final ByteBufferInput b;
        private final ByteBufferOutput c;

        public a_3(Kryo kryo) {
            this.a = kryo;
            b = new ByteBufferInput();
            c = new ByteBufferOutput();
        }

        // writes the object with its class into the buffer
        @Override
        public synchronized void a(ByteBuffer buffer, Object object) {
            c.setBuffer(buffer);
            a.writeClassAndObject(c, object);
            // Flushes into the buffer so its position moves past the written object before the
            // caller reads it.
            c.flush();
        }

        // returns the kryo instance
        public Kryo b() {
            return a;
        }

        @Override
        public synchronized Object read(ByteBuffer buffer) {
            b.setBuffer(buffer);
            return a.readClassAndObject(b);
        }

        // writes the length prefix
        @Override
        public void a(ByteBuffer buffer, int length) {
            // Writes a 4-byte big-endian int and moves the buffer position forward by 4.
            buffer.putInt(length);
        }

        // reads the length prefix
        @Override
        public int a(ByteBuffer buffer) {
            return buffer.getInt();
        }

        // size in bytes of the length prefix
        @Override
        public int a() {
            // Must match the bytes written by the length-prefix writer above.
            return 4;
        }
    }
}
