/*
 * Static facade between shared game code and the platform layer. The constructor stores itself as
 * the single instance along with a PlatformServices implementation. The forwarding methods pass
 * calls to that implementation, or fall back when it is null: reward callbacks finish with true,
 * config returns the given default, version returns empty, purchase support is false, and the rest
 * return without acting. A bridge must be constructed before any forwarding method runs, since
 * those methods read instance.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.game.auth.TokenCallback;
import com.bradario.dungeon.game.requests.RequestCallback;
import com.bradario.dungeon.game.rewards.RewardCallback;
import com.bradario.dungeon.multiplayer.net.NetClient;

public class PlatformBridge {
    static PlatformBridge instance;
    PlatformServices services;

    /**
     * Each construction replaces the static instance, so only the most recent bridge receives
     * calls.
     */
    public PlatformBridge(PlatformServices services) {
        instance = this;
        this.services = services;
    }

    public static void showRewardedVideo(RewardCallback rewardedVideo) {
        if (instance.services == null) {
            // With no services, the reward is granted at once through onFinished(true), so callers
            // still get a finished result.
            rewardedVideo.onFinished(true);
        } else {
            instance.services.showRewardedVideo(rewardedVideo);
        }
    }

    public static void notifyRewardedVideoResult(RewardCallback rewarded) {
        if (instance.services == null) {
            rewarded.onFinished(true);
        } else {
            instance.services.notifyRewardedVideoResult(rewarded);
        }
    }

    public static boolean isLoggedIn() {
        return false;
    }

    public static void login(Runnable successCallback) {

    }

    public static void sendData(int id, String data) {

    }

    public static String getVersionString() {
        return instance.services == null ? "" : instance.services.getVersion();
    }

    public static void logout(Runnable runnable) {

    }

    public static void onBackground() {
        if (instance.services == null) {
            return;
        }
        instance.services.onBackground();
    }

    public static void flushData() {
        if (instance.services == null) {
            return;
        }
        instance.services.flushData();
    }

    public static void refresh() {

    }

    public static boolean isPurchaseSupported() {
        return instance.services == null ? false : instance.services.isPurchaseSupported();
    }

    public static void disconnect() {
    }

    public static void purchase2(String sku) {
        if (instance.services == null) {
            return;
        }
        instance.services.purchase(sku);
    }

    public static boolean isConnected() {
        return false;
    }

    public static void sendMessage(String s) {

    }

    public static void connect() {

    }

    public static void onRestore() {
        if (instance.services == null) {
            return;
        }
        // onRestore reaches handleCrash on the services interface, not a method named for
        // restoring.
        instance.services.handleCrash();
    }

    public static NetClient getNetClient() {
        return null;
    }

    public static void authenticate(String token, TokenCallback callback) {

    }

    public static void request(RequestCallback callback) {

    }

    public static void reportTimer(DarkTime time, String method) {
        if (instance.services == null) {
            return;
        }
        instance.services.reportTimer(time, method);
    }

    /**
     * Any exception, including one from a null instance, yields the given default value.
     */
    public static String getConfigSafe(String key, String value) {
        try {
            return getConfigOr(key, value);
        } catch (Exception e) {
            return value;
        }
    }

    public static String getConfigOr(String key, String value) {
        // On Android this reaches the launcher, which answers through the billing observer's price
        // lookup.
        return instance.services == null ? value : instance.services.getConfigOr(key, value);
    }

    /**
     * Contract the platform layer implements. The launcher implements it and passes itself to
     * DungeonGame, which wraps it in this bridge.
     */
    public interface PlatformServices {

        void showRewardedVideo(RewardCallback rewardedVideo);

        void handleCrash();

        void notifyRewardedVideoResult(RewardCallback v);

        String getVersion();

        void onBackground();

        boolean isPurchaseSupported();

        void flushData();

        void purchase(String sku);

        void reportTimer(DarkTime time, String method);

        String getConfigOr(String key, String value);
    }
}
