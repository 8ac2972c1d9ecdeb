/*
 * Android activity that builds the libGDX game and acts as its platform back end. onCreate first
 * starts the notification helper, because the game is given that helper's session id. It then
 * hands the game to the libGDX backend, starts the analytics tracker and the billing observer, and
 * registers itself as the current activity before preloading a rewarded ad. Calls from shared game
 * code arrive through the PlatformServices methods: purchases and price lookups go to the billing
 * observer, timer reports go to the notification helper, and several hooks do nothing.
 */
package com.bradario.dungeon;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import sdk.notification.core.NotificationHelper;
import sdk.notification.core.ReportEvent;
import sdk.notification.core.ReportEventHolder;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.bradario.dungeon.purchase.StoreObserver;
import com.bradario.dungeon.game.rewards.RewardCallback;
import com.bradario.dungeon.tracking.FirebaseTracker;
import com.bradario.dungeon.util.DarkTime;
import com.bradario.dungeon.util.PlatformBridge;
import com.fakerandroid.boot.FakerActivity;
import com.fakerandroid.boot.Logger;
import com.rentato.ads.AdsUtil;
import com.rentato.util.Ids;
import com.rentato.util.GameManager;

public class AndroidLauncher extends AndroidApplication implements PlatformBridge.PlatformServices {

    /**
     * Holds the callback of the most recent rewarded video request in a static field, so ad code
     * outside this class can reach it after the ad ends; each request replaces it.
     */
    public static RewardCallback rewardedAd;

    private NotificationHelper sdk = new NotificationHelper();
    private FirebaseTracker analytics;
    private StoreObserver billing;

    /**
     * Must run after initialize in onCreate, and before any purchase, getConfigOr or onDestroy
     * call, because those dereference billing.
     */
    private void initServices() {
        // Analytics client
        analytics = new FirebaseTracker();
        analytics.start(this);

        // Billing client
        billing = new StoreObserver(this, new PurchaseManagerGoogleBilling(this));
        billing.install();
    }

    @Override
    public void showRewardedVideo(RewardCallback rewarded) {
        // The callback is stored before the ad is triggered, so it is already in place whenever
        // the result is delivered.
        rewardedAd = rewarded;
        Logger.log("播放激励视频广告");
        GameManager.cpp_java(0, "播放激励视频广告");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void notifyRewardedVideoResult(RewardCallback reward) {

    }

    @Override
    public boolean isPurchaseSupported() {
        return true;
    }

    @Override
    public void flushData() {

    }

    public void afterInit() {
        // One chained assignment registers this activity in both static holders.
        FakerActivity.activity = Ids.act = this;
        AdsUtil.loadReward();
    }
    @Override
    public void onPointerCaptureChanged(boolean b) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiDex.install(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        // The helper must be initialized before getSessionId is read on the next line for the
        // game.
        sdk.init(this);
        game = new DungeonGame(this, sdk.getSessionId());

        initialize(game, config);

        initServices();
        afterInit();
    }

    /**
     * Assigned in onCreate and passed to initialize.
     */
    private com.bradario.dungeon.DungeonGame game;

    @Override
    protected void onDestroy() {
        billing.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void purchase(String sku) {
        billing.purchase(sku);
    }

    @Override
    public String getConfigOr(String key, String fallback) {
        // Config values come from the billing observer's price lookup, which receives both the key
        // and the fallback.
        return billing.getPriceOr(key, fallback);
    }

    @Override
    public void handleCrash() {
        Logger.log("这里不知道干了啥，会闪退");
    }

    @Override
    public String getVersion() {
        try {
            // Flag 0 asks for no extra package data. The result is "versionName:versionCode", for
            // example "1.2:12", and any failure yields an empty string.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName + ":" + pInfo.versionCode;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void reportTimer(DarkTime time, String method) {
        // The shared event object from ReportEventHolder is overwritten and reused on every call
        // instead of being created anew.
        ReportEvent reportEvent = ReportEventHolder.event;

        reportEvent.setMethod(method);

        reportEvent.setHours(time.hours);

        reportEvent.setMinutes(time.minutes);

        reportEvent.setSeconds(time.seconds);

        sdk.report(reportEvent);
    }

    @Override
    public void onBackground() {

    }
}
