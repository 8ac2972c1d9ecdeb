package com.bradario.dungeon.game.status;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.menu.BitcoinBalanceLabel;
import com.bradario.dungeon.game.menu.HashBalanceLabel;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;

/**
 * The menu's balance strip at the top of the screen: bitcoin and hash.
 */
public class StatusBar {
    public Container view = new Container(GameStage.worldWidth, GameStage.worldHeight);
    public BitcoinBalanceLabel bitcoin;
    public HashBalanceLabel hash;

    public void init() {
        // Clearing first lets init run again without doubling the labels.
        view.clear();
        // The full-screen view lets touches through to what lies below; only the labels take them.
        view.setTouchable(Touchable.childrenOnly);
        bitcoin = new BitcoinBalanceLabel();
        hash = new HashBalanceLabel();
        // Both sit 20 below the top and 20 from the centre line: bitcoin to its left, hash to its
        // right.
        bitcoin.setPosition(view.getHalfWidth() - 20, view.getHeight() - 20, Align.topRight);
        hash.setPosition(view.getHalfWidth() + 20, view.getHeight() - 20, Align.topLeft);
        view.addActor(bitcoin);
        view.addActor(hash);
    }

    /**
     * Taking the labels off the stage stops their wallet listeners.
     */
    public void dispose() {
        view.clear();
    }
}
