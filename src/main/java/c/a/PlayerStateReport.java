package c.a;

import sdk.analytics.AnalyticsEvent;
import sdk.analytics.AnalyticsTracker;

/**
 * Reports the player's state as the main menu opens (MainHud.initialize): power, bitcoin and hash,
 * as one event to the current analytics tracker, if there is one.
 */
public class PlayerStateReport {
    public static void send(float power, long bitcoin, long hash) {
        AnalyticsTracker tracker = AnalyticsTracker.current;
        // With no tracker set, nothing is sent.
        if (tracker == null) return;
        AnalyticsEvent event = new AnalyticsEvent("player_state");
        // Sent as ints: power loses its fraction, and longs beyond the int range wrap.
        event.params.put("power", (int) power);
        event.params.put("bitcoin", (int) bitcoin);
        event.params.put("hash", (int) hash);
        tracker.logEventWithParams(event);
    }
}
