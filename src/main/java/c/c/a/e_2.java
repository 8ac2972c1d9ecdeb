package c.c.a;

import cards.core.data.RewardData;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * The reward-card deck (QuestManager's saveData). Cards stored into it are handed to its listeners,
 * which grant them and hand back the granted ones; cards no listener grants, such as the "quest"
 * progress records, stay in it and are saved with it.
 */
public class e_2 {
    public static Serializer<e_2> serializer = new Serializer<e_2>() {
        @Override
        public void write(Kryo kryo, Output output, e_2 deck) {
            output.writeInt(deck.b.size);
            for (RewardData card : deck.b) kryo.writeObject(output, card);
        }

        @Override
        public e_2 read(Kryo kryo, Input input, Class<e_2> type) {
            e_2 deck = new e_2();
            for (int i = input.readInt(); i > 0; i--) deck.b.add(kryo.readObject(input, RewardData.class));
            return deck;
        }
    };

    /** The cards held. */
    public Array<RewardData> b = new Array<>();
    private final Array<a_2> listeners = new Array<>();
    private boolean granting;

    /** Adds a listener that is handed the deck whenever cards are stored. */
    public void a(a_2 listener) {
        listeners.add(listener);
    }

    /** Takes the given cards (granted by a listener) out of the deck. */
    public void e(Array<RewardData> granted) {
        b.removeAll(granted, true);
    }

    /** The held cards of the group's type. */
    public Array<RewardData> load(RewardData group) {
        Array<RewardData> found = new Array<>();
        // Indexed loops here: the deck is walked by its listeners while they grant cards.
        for (int i = 0; i < b.size; i++) {
            if (b.get(i).type.equals(group.type)) found.add(b.get(i));
        }
        return found;
    }

    /**
     * Cards stored while the listeners are granting (a level-up paid by an experience card stores
     * its level reward) join the deck that they are walking, so each card is granted once.
     */
    public void store(Array<RewardData> cards) {
        b.addAll(cards);
        if (granting) return;
        granting = true;
        for (a_2 listener : listeners) listener.a(this);
        granting = false;
    }

    public void remove(RewardData card) {
        b.removeValue(card, true);
    }

    /**
     * Adds the cards whose type and id the deck does not hold yet; a held one stays as it is, so
     * its progress and claim are kept.
     */
    public void replace(Array<RewardData> cards) {
        for (RewardData card : cards) {
            if (find(card) == null) b.add(card);
        }
    }

    private RewardData find(RewardData card) {
        for (int i = 0; i < b.size; i++) {
            RewardData held = b.get(i);
            if (held.type.equals(card.type) && held.id.equals(card.id)) return held;
        }
        return null;
    }

    public abstract static class a_2 {
        /** Handed the deck after cards are stored into it. */
        public abstract void a(e_2 deck);
    }
}
