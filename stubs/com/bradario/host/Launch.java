package com.bradario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's start, not part of the app: runs the launcher activity under Robolectric, as a device
 * would, and keeps its main looper idling, so that what the app posts to its UI thread runs, until
 * the activity finishes (its game window is closed). The activity is the first argument or the
 * system property host.activity (default AndroidLauncher). Robolectric's environment is set up by
 * its JUnit runner, so main() runs run() through JUnit. The app's preferences persist in
 * host.prefs.dir (default ~/.prefs/dungeon), as app data does on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("host.activity", args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("host.prefs.dir", System.getProperty("host.prefs.dir",
                new File(System.getProperty("user.home"), ".prefs/dungeon").getPath()));
        Result result = new JUnitCore().run(Request.method(Launch.class, "run"));
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Class<? extends Activity> type = Class.forName(
                System.getProperty("host.activity", "com.bradario.dungeon.AndroidLauncher")).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        idleUntil(controller.get()::isFinishing, Long.MAX_VALUE);
        controller.pause().stop().destroy();
    }

    /**
     * Idles the main looper, its clock keeping pace with real time, until the condition holds;
     * false if it did not within timeoutMillis.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() - start > timeoutMillis) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return true;
    }
}
