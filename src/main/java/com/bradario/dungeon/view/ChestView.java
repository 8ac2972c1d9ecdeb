package com.bradario.dungeon.view;

import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.view.ActorPair;

/** A chest of one kind of key: its frame with the key's name over it. */
public class ChestView extends ActorPair {
    public final String key;

    public ChestView(String key) {
        // The key is both the translation key for the label and the value kept in key.
        super(new SpriteImage("ability_slot"), UiFactory.smallLabel(Translator.translate(key)));
        this.key = key;
    }
}
