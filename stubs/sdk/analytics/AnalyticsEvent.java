package sdk.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's event (sdk.analytics): a name and its parameters. */
public class AnalyticsEvent {
    public final String name;
    public final Map<String, Object> params = new HashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
