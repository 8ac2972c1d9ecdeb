package sdk.notification.core;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the notification SDK (sdk.notification.core): the session id is the open parameter
 * of the notification that started the activity, or a new id; timer reports go to the log.
 */
public class NotificationHelper {
    private String sessionId;

    public void init(Activity activity) {
        sessionId = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("open_parameter_key");
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void report(ReportEvent event) {
        Log.i("NotificationHelper", "report " + event);
    }
}
