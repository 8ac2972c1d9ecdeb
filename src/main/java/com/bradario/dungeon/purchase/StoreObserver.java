package com.bradario.dungeon.purchase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.game.shop.ProductCatalog;
import com.bradario.dungeon.game.shop.ProductEntry;
import com.bradario.dungeon.tracking.FirebaseTracker;

import java.util.HashMap;

/**
 * Receives gdx-pay callbacks and caches catalog prices once install finishes.
 */
public class StoreObserver implements PurchaseObserver {

    /**
     * Filled only in handleInstall. Until then getPriceOr returns the default and purchases go
     * untracked.
     */
    public HashMap<String, AndroidProductDetail> products;
    /**
     * Platform-specific API
     */
    public PurchaseManager manager;
    /**
     * Activity
     */
    public AndroidLauncher launcher;


    public StoreObserver(AndroidLauncher launcher, PurchaseManager manager) {
        products = new HashMap<>();
        this.manager = manager;
        this.launcher = launcher;
    }

    /**
     * A purchase is tracked only if its product was cached at install.
     */
    private void trackPurchase(Transaction transaction) {
        if (products.containsKey(transaction.getIdentifier())) {
            AndroidProductDetail container = products.get(transaction.getIdentifier());
            if (container != null) {
                FirebaseTracker.instance.onPurchase(transaction, container);
            }
        }

    }


    /**
     * Disposes the purchase manager this observer was given.
     */
    public void dispose() {
        manager.dispose();
    }

    public void install() {
        PurchaseManagerConfig pmc = new PurchaseManagerConfig();

        // Register the product catalog
        for (ProductEntry pe : ProductCatalog.entries) {
            // Only products offered here can be bought, and handleInstall walks the same catalog.
            pmc.addOffer(new Offer().setType(pe.type).setIdentifier(pe.identifier));
        }

        // The true flag asks the manager to fetch product information during install, which
        // handleInstall then reads.
        manager.install(this, pmc, true);
    }

    @Override
    public void handleInstall() {
        // Cache the price information of every catalog product
        for (ProductEntry pe : ProductCatalog.entries) {
            // Keyed by catalog identifier, the same key that transactions and getPriceOr look up.
            products.put(pe.identifier, new AndroidProductDetail(pe.identifier, manager.getInformation(pe.identifier)));
        }
    }

    @Override
    public void handleInstallError(Throwable e) {

    }

    @Override
    public void handlePurchase(Transaction transaction) {
        handleTransaction(transaction);
    }

    @Override
    public void handlePurchaseError(Throwable e) {

    }

    @Override
    public void handlePurchaseCanceled() {

    }

    @Override
    public void handleRestore(Transaction[] transactions) {
        // A null or empty restore does nothing.
        if (transactions != null && transactions.length > 0) {
            for (Transaction transaction : transactions) {
                handleTransaction(transaction);
            }
        }
    }

    @Override
    public void handleRestoreError(Throwable e) {

    }

    /**
     * Call PurchaseManager to purchase a game item
     *
     * @param item the game item will be purchased
     */
    public void purchase(String item) {
        manager.purchase(item);
    }

    /**
     * Returns the localized price of the item
     *
     * @param item         the name of the item
     * @param defaultPrice returned if there is no price information for the item
     * @return localized price of the item
     */
    public String getPriceOr(String item, String defaultPrice) {
        if (products.containsKey(item)) {
            AndroidProductDetail product = products.get(item);
            if (product != null) {
                return product.getLocalizedPrice();
            }
        }
        return defaultPrice;
    }

    /**
     * Processes the purchase data on the render thread: a purchased product
     * is marked as bought and the purchase is tracked.
     *
     * @param t The identifier used during purchase, or a restored transaction
     */
    protected void handleTransaction(Transaction t) {
        // Store callbacks may come off the render thread, so catalog changes and tracking are
        // posted to it.
        Gdx.app.postRunnable(() -> {
            // Transactions that are not purchased are ignored, so nothing is marked or tracked for
            // them.
            if (t.isPurchased()) {
                ProductCatalog.markPurchased(t.getIdentifier());
                trackPurchase(t);
            }
        });
    }
}
