package com.bradario.dungeon.ui.store;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.shop.ProductCatalog;
import com.bradario.dungeon.game.shop.ProductEntry;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MenuWindow;
import com.bradario.dungeon.util.PlatformBridge;

/**
 * The shop: each product of the catalogue with a buy button that asks the platform's billing; a
 * bought product shows as such once the billing reports it.
 */
public class StorePanel {
    public MenuWindow view = new MenuWindow("shop");
    /**
     * -1 until the first open. A count is never negative, so it never matches before then.
     */
    private int shownPurchases = -1;

    public void init() {
        view.setClosable(true);
    }

    public void open() {
        // Old rows are cleared first, so reopening or redrawing does not stack duplicate products.
        view.content.clear();
        for (final ProductEntry entry : ProductCatalog.entries) {
            CaptionedImage buy = UiFactory.createActionButton(entry.purchased ? Translator.translate("completed") : Translator.translate("buy"));
            // Disabled once bought, or when the platform reports no purchase support.
            buy.setEnabled(!entry.purchased && PlatformBridge.isPurchaseSupported());
            buy.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PlatformBridge.purchase2(entry.identifier);
                }
            });
            view.row(Translator.translate(entry.identifier), buy);
        }
        // Records how many purchases are shown, so update redraws only when the count changes.
        shownPurchases = purchases();
        view.show();
    }

    private static int purchases() {
        int n = 0;
        for (ProductEntry entry : ProductCatalog.entries) if (entry.purchased) n++;
        return n;
    }

    /** Redraws the open shop when the billing reported a purchase. */
    public void update(float dt) {
        // Checked every frame while the shop is visible, because the billing reports purchases
        // outside this class.
        if (view.isVisible() && shownPurchases != purchases()) open();
    }
}
