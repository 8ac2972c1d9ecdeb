/*
 * Schedules and cancels one-shot alarms that fire ANotificationAlarmReceiver at a time offset from
 * now, each identified by its request code. scheduleAlarm packs the notification fields into the
 * broadcast intent, picks the most exact alarm call the API level offers, records the code in
 * shared preferences and enables the receiver. cancelAlarm rebuilds a matching PendingIntent to
 * cancel the alarm and removes the code. It disables the receiver only once no codes remain.
 */
package com.valralin.anotification.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class AlarmScheduler {
    /**
     * The request codes scheduled and not cancelled, kept across restarts like the alarms.
     */
    private static final String PENDING_CODES = "anotification_pending_codes";

    /**
     * Supplies the alarm service, the package manager and the preferences used by both scheduling
     * and cancelling.
     */
    public Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public void scheduleAlarm(
            int requestCode,
            String title,
            String message,
            int hour,
            int minute,
            int second,
            int smallIcon,
            String openParameter,
            String channelId
    ) {
        Intent intent = new Intent(context, ANotificationAlarmReceiver.class);
        intent.putExtra("request_code_key", requestCode);
        intent.putExtra("title_key", title);
        intent.putExtra("message_key", message);
        // A value of zero or less leaves the extra out, so the receiver shows its launcher icon
        // default.
        if(smallIcon > 0) {
            intent.putExtra("small_icon_int_key", smallIcon);
        }

        intent.putExtra("channel_id_key", channelId);
        intent.putExtra("class_key", context.getClass().getName());
        intent.putExtra("open_parameter_key", openParameter);

        // The offsets are added to the current time, and Calendar carries overflow into larger
        // fields. For example, at 10:00:00, hour 1, minute 90 and second 0 gives 12:30:00.
        Calendar timeToAlarm = Calendar.getInstance();
        timeToAlarm.setTimeInMillis(System.currentTimeMillis());
        timeToAlarm.add(Calendar.HOUR, hour);
        timeToAlarm.add(Calendar.MINUTE, minute);
        timeToAlarm.add(Calendar.SECOND, second);

        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT makes a
        // second schedule with the same request code replace the earlier intent's extras.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From Android 12, exact alarms may be denied. In that case nothing is set and the code is
        // not recorded, yet the receiver is still enabled below.
        boolean canScheduleAlarms = canScheduleAlarms(alarmManager);

        if (alarmManager != null && pendingIntent != null && canScheduleAlarms) {
            // setExactAndAllowWhileIdle fires even in Doze. From KitKat, plain set is inexact, so
            // setExact keeps the time precise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToAlarm.getTimeInMillis(), pendingIntent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToAlarm.getTimeInMillis(), pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, timeToAlarm.getTimeInMillis(), pendingIntent);
                }
            }
            // The code is recorded only after an alarm was actually set, so cancelAlarm's count
            // reflects real alarms.
            setPending(requestCode, true);
        }

        ComponentName receiver = new ComponentName(context, ANotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private boolean canScheduleAlarms(AlarmManager alarmManager) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return alarmManager.canScheduleExactAlarms();
    }

    /**
     * Records the code as pending or not, and returns how many codes stay pending.
     */
    private int setPending(int requestCode, boolean pending) {
        SharedPreferences prefs = context.getSharedPreferences(PENDING_CODES, Context.MODE_PRIVATE);
        // The preference set is copied before editing, because the stored instance must not be
        // modified in place.
        Set<String> codes = new HashSet<>(prefs.getStringSet(PENDING_CODES, new HashSet<String>()));
        if (pending) {
            codes.add(String.valueOf(requestCode));
        } else {
            codes.remove(String.valueOf(requestCode));
        }
        prefs.edit().putStringSet(PENDING_CODES, codes).apply();
        // If the stored codes are {3, 7}, clearing 3 returns 1.
        return codes.size();
    }

    public void cancelAlarm(int requestCode) {
        // Extras are ignored when matching PendingIntents, so a bare intent to the same receiver
        // with the same request code matches the scheduled one.
        Intent intent = new Intent(context, ANotificationAlarmReceiver.class);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null && pendingIntent != null){
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent itself removes it from the system, so a later
            // getBroadcast with this code starts fresh.
            pendingIntent.cancel();
        }

        // The receiver serves every alarm, so it is disabled only once no other alarm is pending.
        if (setPending(requestCode, false) > 0) {
            return;
        }
        // Reached only when no recorded codes remain, so no alarm scheduled through this class
        // still depends on the receiver.
        ComponentName receiver = new ComponentName(context, ANotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

}
