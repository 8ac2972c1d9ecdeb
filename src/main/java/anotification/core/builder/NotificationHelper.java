/*
 * Posts the notification that a NotificationBuilder describes. On Android 8.0 and later it first
 * creates a channel whose id and name are both the builder's channelId. It then attaches an intent
 * that starts the builder's activity with the open parameter, and posts the result under the
 * builder's request code.
 */
package anotification.core.builder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the notification a builder describes; tapping it opens the builder's activity with the
 * open parameter as the "open_parameter_key" extra.
 */
public class NotificationHelper {
    public static final String OPEN_PARAMETER_KEY = "open_parameter_key";

    public static void show(NotificationBuilder b) {
        Context context = b.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(b.channelId, b.channelId, NotificationManager.IMPORTANCE_DEFAULT));
            notification = new Notification.Builder(context, b.channelId);
        } else {
            notification = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, b.activityClass);
        intent.putExtra(OPEN_PARAMETER_KEY, b.openParameter);
        // NEW_TASK lets the activity start from a notification, outside any task. CLEAR_TOP reuses
        // an instance already on the stack and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT writes the new extras into a matching pending intent, so the latest
        // open parameter wins. FLAG_IMMUTABLE stops other apps from altering the intent.
        PendingIntent open = PendingIntent.getActivity(context, b.requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.setContentTitle(b.title)
                .setContentText(b.message)
                .setSmallIcon(b.smallIcon)
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(b.requestCode, notification.build());
    }
}
