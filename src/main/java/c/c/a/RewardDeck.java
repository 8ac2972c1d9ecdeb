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
public class RewardDeck {
    /**
     * Saved as the card count, then each card. Listeners and the granting flag are not saved.
     */
    public static Serializer<RewardDeck> serializer = new Serializer<RewardDeck>() {
        @Override
        public void write(Kryo kryo, Output output, RewardDeck deck) {
            output.writeInt(deck.cards.size);
            for (RewardData card : deck.cards) kryo.writeObject(output, card);
        }

        @Override
        public RewardDeck read(Kryo kryo, Input input, Class<RewardDeck> type) {
            RewardDeck deck = new RewardDeck();
            // Reads as many cards as the count written first. A count of zero or less gives an
            // empty deck.
            for (int i = input.readInt(); i > 0; i--) deck.cards.add(kryo.readObject(input, RewardData.class));
            return deck;
        }
    };

    /** The cards held. */
    public Array<RewardData> cards = new Array<>();
    private final Array<Listener> listeners = new Array<>();
    /**
     * True while listeners walk the deck. A store made from inside a listener only adds its cards.
     */
    private boolean granting;

    /** Adds a listener that is handed the deck whenever cards are stored. */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Takes the given cards (granted by a listener) out of the deck. */
    public void removeAll(Array<RewardData> granted) {
        // Removes by identity, so only the very card objects returned by load leave the deck;
        // equal copies stay.
        cards.removeAll(granted, true);
    }

    /** The held cards of the group's type. */
    public Array<RewardData> load(RewardData group) {
        Array<RewardData> found = new Array<>();
        // Indexed loops here: the deck is walked by its listeners while they grant cards.
        for (int i = 0; i < cards.size; i++) {
            if (cards.get(i).type.equals(group.type)) found.add(cards.get(i));
        }
        return found;
    }

    /**
     * Cards stored while the listeners are granting (a level-up paid by an experience card stores
     * its level reward) join the deck that they are walking, so each card is granted once.
     */
    public void store(Array<RewardData> cards) {
        this.cards.addAll(cards);
        if (granting) return;
        granting = true;
        for (Listener listener : listeners) listener.onStored(this);
        granting = false;
    }

    public void remove(RewardData card) {
        // By identity, as in removeAll.
        cards.removeValue(card, true);
    }

    /**
     * Adds the cards whose type and id the deck does not hold yet; a held one stays as it is, so
     * its progress and claim are kept.
     */
    public void replace(Array<RewardData> cards) {
        for (RewardData card : cards) {
            // Each added card is seen by the next check, so of two incoming cards with the same
            // type and id only the first is added.
            if (find(card) == null) this.cards.add(card);
        }
    }

    private RewardData find(RewardData card) {
        for (int i = 0; i < cards.size; i++) {
            RewardData held = cards.get(i);
            if (held.type.equals(card.type) && held.id.equals(card.id)) return held;
        }
        return null;
    }

    public abstract static class Listener {
        /** Handed the deck after cards are stored into it. */
        public abstract void onStored(RewardDeck deck);
    }
}
