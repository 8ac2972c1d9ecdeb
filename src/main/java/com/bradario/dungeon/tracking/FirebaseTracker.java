/*
 * Analytics back end that forwards game events to Firebase Analytics. The constructor registers
 * the new object both as the tracker's current instance and as its own static instance. start must
 * run before any logging: it runs the base init, then creates the Firebase client with collection
 * enabled. Every log method clears and refills one shared Bundle before sending it.
 */
package com.bradario.dungeon.tracking;

import android.os.Bundle;

import sdk.analytics.AnalyticsEvent;
import sdk.analytics.AnalyticsTracker;

import com.badlogic.gdx.pay.Transaction;
import com.bradario.dungeon.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;
import common.purchase.ProductDetail;

import java.util.Map;

/**
 * Sends analytics events to Firebase.
 */
public class FirebaseTracker extends AnalyticsTracker {
    /**
     * Reused for every event and cleared first, so parameters from one event never carry into the
     * next.
     */
    private final Bundle eventParams = new Bundle();
    private FirebaseAnalytics analyticsClient;

    public static FirebaseTracker instance;

    private final String appId = "YOUR_APP_ID";

    public FirebaseTracker() {
        AnalyticsTracker.current = this;
        instance = this;
    }

    private void initAnalytics(AndroidLauncher context) {
        analyticsClient = FirebaseAnalytics.getInstance(context);
        analyticsClient.setAnalyticsCollectionEnabled(true);
    }

    public void start(AndroidLauncher context) {
        init();
        initAnalytics(context);
    }

    @Override
    public void onTick(long profileId, long gained, long newTotal) {

    }

    @Override
    public void logEvent(String eventId) {
        eventParams.clear();
        analyticsClient.logEvent(eventId, eventParams);
    }

    @Override
    public void logEventWithParams(AnalyticsEvent event) {
        eventParams.clear();

        // Only Integer, String and Boolean values are copied; values of any other type, such as
        // Long or Double, are dropped without notice.
        for (Map.Entry<String, Object> param : event.params.entrySet()) {
            String key = param.getKey();
            Object value = param.getValue();

            if (value instanceof Integer) {
                eventParams.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                eventParams.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                eventParams.putBoolean(key, (Boolean) value);
            }
        }

        analyticsClient.logEvent(event.name, eventParams);
    }

    public void onPurchase(Transaction t, ProductDetail item) {
        eventParams.clear();
        eventParams.putString("item_id", item.getProductId());
        eventParams.putDouble("value", item.getPriceValue());
        eventParams.putString("currency", item.getCurrencyCode());
        analyticsClient.logEvent("purchase", eventParams);
    }
}
