/*
 * Checks AndroidLauncher's platform services under Robolectric on an activity that is built but
 * never created, so the game itself does not start. Each test wires one service by hand: the
 * rewarded video through PlatformBridge, the store observer over the Google Play billing manager
 * with analytics logging, and the notification alarms. The alarms' pending intents are fired
 * directly, and the main looper is idled so that posted work runs.
 */
package com.bradario.dungeon.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.game.shop.ProductCatalog;
import com.bradario.dungeon.game.shop.ProductEntry;
import com.bradario.dungeon.purchase.StoreObserver;
import com.bradario.dungeon.tracking.FirebaseTracker;
import com.bradario.dungeon.util.PlatformBridge;
import com.valralin.anotification.alarm.ANotificationAlarmReceiver;
import com.valralin.anotification.alarm.AlarmScheduler;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** AndroidLauncher's services, without starting the game (onCreate would). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh launcher. get returns
     * it without running onCreate.
     */
    private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();

    @Test
    public void rewardedVideoAskedByTheGameReachesItsCallbackOnceTheAdHasPlayed() {
        launcher.afterInit();
        new PlatformBridge(launcher);
        boolean[] rewarded = {false};
        // The answer arrives only after the main looper is idled, which runs what the ad flow
        // posted.
        PlatformBridge.showRewardedVideo(r -> rewarded[0] = r);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rewarded[0]);
        assertEquals("1.0:1", PlatformBridge.getVersionString());
    }

    @Test
    public void purchaseStaysUnpaidUntilTheStoreReportsPayment() {
        Application app = Gdx.app;
        // Runnables posted to Gdx.app run at once, so purchase callbacks meant for the game thread
        // run inside this test. Every other call returns null.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("postRunnable")) ((Runnable) args[0]).run();
                    return null;
                });
        try {
            new FirebaseTracker().start(launcher);
            PurchaseManagerGoogleBilling store = new PurchaseManagerGoogleBilling(launcher);
            StoreObserver billing = new StoreObserver(launcher, store);
            billing.install();
            ProductEntry noAds = ProductCatalog.entries[0];
            // Starting a purchase and restoring do not mark the product as bought; only
            // completePurchase reporting payment does.
            billing.purchase(noAds.identifier);
            store.purchaseRestore();
            assertFalse(noAds.purchased);
            // An identifier with no known price yields the given fallback.
            assertEquals("-", billing.getPriceOr("unknown", "-"));

            store.completePurchase(noAds.identifier);
            assertTrue(noAds.purchased);
            // The purchase is also logged as an analytics event, which shows up in Robolectric's
            // captured log.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("purchase")));
        } finally {
            // Restored even on failure, so other tests see the original Gdx.app.
            Gdx.app = app;
        }
    }

    @Test
    public void scheduledAlarmPostsANotificationThatOpensTheLauncher() throws Exception {
        // Allows exact alarms in Robolectric's shadow AlarmManager.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmScheduler scheduler = new AlarmScheduler(launcher);
        // Cancelling another alarm leaves the receiver on for this one.
        scheduler.scheduleAlarm(8, "Daily", "Your daily reward is ready", 1, 0, 0, 0, "open_login_reward", "rewards");
        // Alarm 7 carries open_shop, which must come back later as an extra on the launcher
        // intent.
        scheduler.scheduleAlarm(7, "Chest", "Your chest is ready", 0, 0, 5, 0, "open_shop", "rewards");
        scheduler.cancelAlarm(8);
        assertTrue(launcher.getPackageManager().getComponentEnabledSetting(new ComponentName(launcher, ANotificationAlarmReceiver.class))
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        // Fires the remaining alarm's pending intent directly instead of waiting for its time,
        // then idles the looper so the receiver runs.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the alarm id, 7.
        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("Chest", shadowOf(shown).getContentTitle());
        // Tapping it starts the launcher with the open parameter.
        shown.contentIntent.send();
        Intent opened = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), opened.getComponent().getClassName());
        assertEquals("open_shop", opened.getStringExtra("open_parameter_key"));
    }
}
