/*
 * A reward card that can be saved with Kryo. Id, type and count are fixed fields, and free-form
 * extras live in an insertion-ordered map that the typed getters read with fallbacks.
 */
package cards.core.data;

import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * A reward card: what it is (id), of which kind (type: "material", "item", "chest_key", "talant",
 * or "quest" for a quest's saved progress) and how many (count), plus named extras such as
 * "item_grade" or "reward_taken".
 */
public class RewardData {
    /**
     * The stream layout is id, type, count, the extras count, and then each key followed by its
     * class-tagged value. read must consume the fields in exactly this order.
     */
    public static Serializer<RewardData> serializer = new Serializer<RewardData>() {
        @Override
        public void write(Kryo kryo, Output output, RewardData r) {
            output.writeString(r.id);
            output.writeString(r.type);
            output.writeLong(r.count);
            output.writeInt(r.extras.size);
            for (OrderedMap.Entry<String, Object> e : r.extras.entries()) {
                output.writeString(e.key);
                // The value is written together with its class, so extras of mixed kinds come back
                // as the same types.
                kryo.writeClassAndObject(output, e.value);
            }
        }

        @Override
        public RewardData read(Kryo kryo, Input input, Class<RewardData> type) {
            // Java evaluates arguments left to right, so the strings come back as id and then
            // type, matching the order they were written.
            RewardData r = create(input.readString(), input.readString(), input.readLong());
            for (int i = input.readInt(); i > 0; i--) {
                r.set(input.readString(), kryo.readClassAndObject(input));
            }
            return r;
        }
    };

    public String id;
    public String type;
    public long count;
    private final OrderedMap<String, Object> extras = new OrderedMap<>();

    public static RewardData create(String id, String type, long count) {
        RewardData r = new RewardData();
        r.id = id;
        r.type = type;
        r.count = count;
        return r;
    }

    public void set(String key, Object value) {
        extras.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = extras.get(key);
        // A missing key, or a value of another kind such as the string "true", yields
        // defaultValue.
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object v = extras.get(key);
        // Any Number is accepted and narrowed, so a stored Float 2.7 reads as 2.
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public void setAmount(int amount) {
        count = amount;
    }

    @Override
    public String toString() {
        return type + ":" + id + " x" + count + (extras.size > 0 ? " " + extras : "");
    }
}
