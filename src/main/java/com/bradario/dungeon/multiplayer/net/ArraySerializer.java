/*
 * Serializes a libGDX Array with Kryo as a variable-length element count followed by the elements.
 * When setGenerics reports a final element type, elements are written with that type's serializer
 * and carry no class tag; otherwise each element is written with its class. The generic type is
 * consumed by the next read or write, so it applies to one array only.
 */
package com.bradario.dungeon.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ArraySerializer extends Serializer<Array> {
    private Class genericType;

    public ArraySerializer() {
        setAcceptsNull(true);
    }

    @Override
    public void setGenerics(Kryo kryo, Class[] generics) {
        if (generics != null && kryo.isFinal(generics[0]))
            genericType = generics[0];
        else
            genericType = null;
    }

    @Override
    public Array read(Kryo kryo, Input input, Class<Array> type) {
        Array array = new Array();
        // The array is registered as a reference before its elements are read, so elements that
        // point back to it resolve to this same instance.
        kryo.reference(array);
        int length = input.readInt(true);
        // Capacity is capped by the bytes left in the buffer, so a large length read from the
        // stream does not force a huge allocation up front; the array still grows as elements are
        // added.
        array.ensureCapacity(Math.max(0, Math.min(length, input.limit() - input.position())));
        Class genericType = this.genericType;
        if (genericType != null) {
            Serializer serializer = kryo.getSerializer(genericType);
            this.genericType = null;
            for (int i = 0; i < length; i++)
                array.add(kryo.readObjectOrNull(input, genericType, serializer));
        } else {
            for (int i = 0; i < length; i++)
                array.add(kryo.readClassAndObject(input));
        }
        return array;
    }

    @Override
    public void write(Kryo kryo, Output output, Array array) {
        int length = array.size;
        output.writeInt(length, true);
        if (length == 0) {
            genericType = null;
            return;
        }
        Class genericType = this.genericType;
        if (genericType != null) {
            Serializer serializer = kryo.getSerializer(genericType);
            this.genericType = null;
            for (Object element : array)
                kryo.writeObjectOrNull(output, element, serializer);
        } else {
            for (Object element : array)
                kryo.writeClassAndObject(output, element);
        }
    }
}
