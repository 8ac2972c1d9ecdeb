/*
 * Turns an alarm broadcast into a visible notification. It reads the title, message, channel, open
 * parameter, request code and icon from the intent's extras, using fixed defaults for any that are
 * missing. It then loads these into a NotificationBuilder whose tap opens AndroidLauncher, and
 * passes the builder to NotificationHelper.show.
 */
package com.valralin.anotification.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anotification.core.builder.NotificationBuilder;
import anotification.core.builder.NotificationHelper;

import com.bradario.dungeon.AndroidLauncher;
import com.bradario.stickgun2.R;

public class ANotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A string extra is used only when its key is present and it reads back as a non-null
        // String; otherwise the literal default is shown.
        String title = hasNonNullExtra(intent, "title_key")
                ? intent.getStringExtra("title_key")
                : "Title";
        String message = hasNonNullExtra(intent, "message_key")
                ? intent.getStringExtra("message_key")
                : "Message";
        String channelId = hasNonNullExtra(intent, "channel_id_key")
                ? intent.getStringExtra("channel_id_key")
                : "Default";
        String parameter = hasNonNullExtra(intent, "open_parameter_key")
                ? intent.getStringExtra("open_parameter_key")
                : "Empty";
        // A missing request code becomes 0. A missing icon falls back to the launcher icon, which
        // happens whenever the scheduler was given a smallIcon of zero or less.
        int requestCode = intent.getIntExtra("request_code_key", 0);
        int smallIcon = intent.getIntExtra("small_icon_int_key",
                R.drawable.ic_launcher);

        NotificationBuilder notificationBuilder = new NotificationBuilder(context);
        notificationBuilder.setTitle(title);
        notificationBuilder.setMessage(message);
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setRequestCode(requestCode);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setOpenParameter(parameter);
        notificationBuilder.setActivityClass(AndroidLauncher.class);
        NotificationHelper.show(notificationBuilder);
    }

    /**
     * Checking hasExtra alone is not enough, because a key stored with a null value would still
     * count as present.
     */
    public boolean hasNonNullExtra(Intent intent, String key) {
        return intent.hasExtra(key) && intent.getStringExtra(key) != null;
    }

}
