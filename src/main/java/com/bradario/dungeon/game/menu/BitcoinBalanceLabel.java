/*
 * Shows the wallet's bitcoin total beside a caption image. While on a stage it keeps a
 * BitcoinListener registered with the shared wallet, and that listener rewrites the
 * package-visible buffer and label.
 */
package com.bradario.dungeon.game.menu;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * Displays the current bitcoin amount of the wallet
 */
public class BitcoinBalanceLabel extends Container {
    /**
     * Placeholder digits until the first notification, which Wallet.addListener sends at once.
     */
    StringBuilder buffer = new StringBuilder("9999999");
    Label label = new Label(buffer.toString(), LabelStyles.outline25Style);
    private SpriteImage caption = new SpriteImage("menu_gold_label");
    private GameManager gameManager = GameManager.getInstance();
    private Wallet.WalletListener walletListener = new BitcoinListener(this);

    public BitcoinBalanceLabel() {
        label.setAlignment(Align.left);
        float pad = 3;
        // The label's left-middle point lands pad above the caption's mid-height: a 40-high
        // caption gives y = 23.
        label.setPosition(50, caption.getHeight() / 2 + pad, Align.left);
        addActor(caption);
        addActor(label);
        fitToChildren();
    }

    @Override
    public boolean addListener(EventListener listener) {
        clearListeners();
        return super.addListener(listener);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removing first keeps a restage from registering twice; a null stage leaves it removed.
        gameManager.getWallet().removeListener(walletListener);
        if (stage != null) {
            gameManager.getWallet().addListener(walletListener);
        }
    }

}
