package com.bradario.dungeon.ui.chest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.MenuWindow;
import com.bradario.dungeon.view.ChestView;

/**
 * The chests: one row per kind of chest key with the keys held; opening a chest spends a key and
 * puts a random item into the wallet, shown in the reward list.
 */
public class ChestWindow {
    public static final String[] KEYS = {"common_key", "rare_key"};
    public MenuWindow view = new MenuWindow("chests");
    /** The chest of the first kind of key, which the tutorial's chest step points at. */
    public ChestView firstChest;

    public void open() {
        // Rows are rebuilt on every open, so key counts and enabled buttons follow the wallet.
        view.content.clear();
        firstChest = null;
        for (final String key : KEYS) {
            CaptionedImage openButton = UiFactory.createButton(Translator.translate("open"));
            // Enabled only with at least one key; openChest checks again when it spends one.
            openButton.setEnabled(GameManager.getInstance().getWallet().hasAmount(key, 1L));
            openButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    openChest(key);
                }
            });
            ChestView chest = new ChestView(key);
            // KEYS is walked in order, so this is the common_key chest.
            if (firstChest == null) firstChest = chest;
            view.row(chest, "x" + GameManager.getInstance().getWallet().sumAmount(key), openButton);
        }
        view.show();
        // Runs after show, with firstChest already set.
        Tutorial.showChestTutorial(this);
    }

    public void openChest(String key) {
        GameManager game = GameManager.getInstance();
        // tryConsume both checks and spends, so without a key nothing happens.
        if (!game.getWallet().tryConsume(key, 1L)) return;
        Item item = SpawnFactory.newBuilder().randomizeName().build();
        game.getWallet().put(item);
        // The chests show again first, so the reward opens in front of them.
        open();
        MainHud.getInstance().actionSelector.setFromItems(item);
    }
}
