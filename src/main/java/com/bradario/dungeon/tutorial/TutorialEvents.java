package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.utils.Array;

/**
 * Told each time the tutorial moves to another step (Tutorial.setState).
 */
public interface TutorialEvents {
    void onStateChanged(int state);

    /** Hands each step change on to the listeners added to it. */
    class Dispatcher implements TutorialEvents {
        public static final Dispatcher instance = new Dispatcher();
        private final Array<TutorialEvents> listeners = new Array<>();

        /**
         * Adding the same listener twice makes it hear each change twice.
         */
        public void addListener(TutorialEvents listener) {
            listeners.add(listener);
        }

        @Override
        public void onStateChanged(int state) {
            // Listeners hear each step in the order they were added.
            for (TutorialEvents listener : listeners) {
                listener.onStateChanged(state);
            }
        }
    }
}
