/*
 * Registers Kryo serializers for libGDX Array, ObjectMap and OrderedMap. Each writes a count and
 * then every element, key or value with its class, so collections of mixed types read back whole.
 * The reader hands the new collection to Kryo as a reference before reading its contents, so
 * contents that point back to it resolve to the same instance.
 */
package shared.serialization.kryo.gdx;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Kryo serializers for the libGDX collections that the saves hold (Array, ObjectMap and OrderedMap,
 * whose order is kept); elements are written with their class, so any registered type fits.
 */
public class GdxSerializers {

    public static void register(Kryo kryo) {
        kryo.register(Array.class, new ArraySerializer());
        kryo.register(ObjectMap.class, new ObjectMapSerializer());
        // OrderedMap shares the map serializer: write iterates in the map's own order and read
        // builds the registered type, so order survives the round trip.
        kryo.register(OrderedMap.class, new ObjectMapSerializer());
    }

    static class ArraySerializer extends Serializer<Array> {
        @Override
        public void write(Kryo kryo, Output output, Array array) {
            output.writeBoolean(array.ordered);
            // Variable-length count optimised for positive values, matched by readInt(true) in
            // read.
            output.writeInt(array.size, true);
            for (int i = 0; i < array.size; i++) {
                kryo.writeClassAndObject(output, array.get(i));
            }
        }

        @Override
        public Array read(Kryo kryo, Input input, Class<Array> type) {
            boolean ordered = input.readBoolean();
            int size = input.readInt(true);
            Array array = new Array(ordered, Math.max(size, 1));
            // Registered before the elements are read, so an element referring back to this array
            // gets this instance rather than a copy.
            kryo.reference(array);
            for (int i = 0; i < size; i++) {
                array.add(kryo.readClassAndObject(input));
            }
            return array;
        }
    }

    static class ObjectMapSerializer extends Serializer<ObjectMap> {
        @Override
        public void write(Kryo kryo, Output output, ObjectMap map) {
            output.writeInt(map.size, true);
            // A new Entries iterator of its own rather than the map's one from entries(), so this
            // loop keeps its own iteration state.
            for (Object o : new ObjectMap.Entries(map)) {
                ObjectMap.Entry entry = (ObjectMap.Entry) o;
                kryo.writeClassAndObject(output, entry.key);
                kryo.writeClassAndObject(output, entry.value);
            }
        }

        @Override
        public ObjectMap read(Kryo kryo, Input input, Class<ObjectMap> type) {
            int size = input.readInt(true);
            // newInstance builds the concrete class being read, so an OrderedMap comes back as an
            // OrderedMap.
            ObjectMap map = kryo.newInstance(type);
            kryo.reference(map);
            for (int i = 0; i < size; i++) {
                Object key = kryo.readClassAndObject(input);
                map.put(key, kryo.readClassAndObject(input));
            }
            return map;
        }
    }
}
