/*
 * Holds what one local notification shows and which activity it opens. Callers fill it through the
 * setters, and NotificationHelper.show reads the public fields directly.
 */
package anotification.core.builder;

import android.content.Context;

/**
 * What a local notification shows and which activity it opens, with the open parameter the
 * activity reads from its intent.
 */
public class NotificationBuilder {
    public final Context context;
    public String title, message, channelId, openParameter;
    /**
     * show uses requestCode as both the pending intent's request code and the notification id.
     * Posting again with the same code therefore replaces the earlier notification and its open
     * parameter.
     */
    public int requestCode, smallIcon;
    public Class<?> activityClass;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setOpenParameter(String openParameter) {
        this.openParameter = openParameter;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
