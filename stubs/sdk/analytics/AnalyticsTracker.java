package sdk.analytics;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK's tracker base (sdk.analytics): holds the current tracker and
 * the session id, which init() makes when the game has given none.
 */
public abstract class AnalyticsTracker {
    public static AnalyticsTracker current;
    protected static String sessionId;

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public void init() {
        if (sessionId == null || sessionId.isEmpty()) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public abstract void onTick(long profileId, long gained, long newTotal);

    public abstract void logEvent(String eventId);

    public abstract void logEventWithParams(AnalyticsEvent event);
}
