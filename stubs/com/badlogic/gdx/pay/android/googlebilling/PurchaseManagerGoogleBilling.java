package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;

/**
 * Stand-in for gdx-pay's Google billing (an AAR over Google's billing library, not served here).
 * There is no store: it knows no prices, every purchase ends unpaid (canceled) and a restore finds
 * nothing. Only a test's own call to completePurchase makes a purchase succeed.
 */
public class PurchaseManagerGoogleBilling implements PurchaseManager {
    private PurchaseObserver observer;
    private PurchaseManagerConfig config;

    public PurchaseManagerGoogleBilling(Activity activity) {
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        observer.handlePurchaseCanceled();
    }

    @Override
    public void purchaseRestore() {
        observer.handleRestore(new Transaction[0]);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    /** For tests only: the store reports a paid purchase of an installed offer. */
    public void completePurchase(String identifier) {
        if (config.getOffer(identifier) == null) {
            observer.handlePurchaseError(new IllegalArgumentException("unknown offer " + identifier));
            return;
        }
        Transaction t = new Transaction();
        t.setIdentifier(identifier);
        t.setStoreName(storeName());
        t.setPurchaseTime(new Date());
        observer.handlePurchase(t);
    }
}
