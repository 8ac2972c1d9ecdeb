/*
 * Time constants and helpers that turn millisecond or second counts into clock strings, localized
 * duration strings and day numbers. The duration formats fetch their unit words from
 * Translator.translate on every call. Day numbers count whole days since the epoch in UTC, while
 * dayOfMonth and currentTime use the device's default time zone. The two SimpleDateFormat fields
 * are shared static instances.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.lang.Translator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static long MINUTE_MS = 60 * 1000;
    public static long HOUR_MS = 60 * MINUTE_MS;
    /**
     * 24 hours, which is 86,400,000 milliseconds.
     */
    public static long DAY_MS = 24 * HOUR_MS;
    public static int HOUR_SEC = 60 * 60;
    public static int MINUTE_SEC = 60;

    /**
     * Hours take at least one digit and widen as needed; minutes and seconds are zero-padded to
     * two digits, so 3725 seconds gives "1:02:05".
     */
    public static String TIME_FORMAT = "%01d:%02d:%02d";

    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm");
    private static SimpleDateFormat longDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale
            .US);

    public static int dayOfMonth(Long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Hours are not wrapped at 24, so 90000 seconds gives "25:00:00".
     */
    public static String formatHms(long seconds) {
        return String.format(TIME_FORMAT, TimeUnit.SECONDS.toHours(seconds),
                TimeUnit.SECONDS.toMinutes(seconds)
                        % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.SECONDS.toSeconds(seconds)
                        % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Uses the largest nonzero unit and the one below it. 90,061,000 ms (1 day 1 h 1 min 1 s)
     * becomes 1 day and 1 hour; under a day it shows hours and minutes, and under an hour it shows
     * minutes and seconds, so 0 shows 0 minutes and 00 seconds.
     */
    public static String formatDuration(long time) {
        long countDays = TimeUnit.MILLISECONDS.toDays(time);
        long countHours = TimeUnit.MILLISECONDS.toHours(time);
        if (countDays > 0) {
            return String.format(dayHourFormat(), TimeUnit.MILLISECONDS.toDays(time),
                    TimeUnit.MILLISECONDS.toHours(time) % TimeUnit.DAYS.toHours(1));
        } else if (countHours > 0) {
            return String.format(hourMinuteFormat(), TimeUnit.MILLISECONDS.toHours(time),
                    TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1));
        } else {
            return String.format(minuteSecondFormat(), TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    /**
     * Same layout as formatHms but takes milliseconds; 3,725,000 ms gives "1:02:05".
     */
    public static String formatHm(long time) {
        return String.format(TIME_FORMAT, TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time)
                        % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(time)
                        % TimeUnit.MINUTES.toSeconds(1));
    }

    private static String minuteSecondFormat() {
        return "%01d" + Translator.translate("minute") + " %02d" + Translator.translate("second");
    }

    public static long parseDate(String timestamp) {
        try {
            // Day and month names are parsed in English because of Locale.US; any parse failure
            // returns -1.
            Date date = longDateFormat.parse(timestamp);
            return date.getTime();
        } catch (Exception e) {
            return -1L;
        }
    }

    public static long currentDays() {
        // Whole days since the epoch in UTC, because plain division ignores the time zone, so the
        // day number changes at UTC midnight, not local midnight.
        return TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
    }

    public static String currentTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // 24-hour clock in the device's default time zone.
        return String.format(TIME_FORMAT, c.get(Calendar.HOUR_OF_DAY), c
                .get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private static String hourMinuteFormat() {
        return "%01d" + Translator.translate("hour") + " %02d" + Translator.translate("minute");
    }

    public static boolean isNotToday(long l) {
        // Expects a day number produced by currentDays, and compares it with today's.
        return l != currentDays();
    }

    private static String dayHourFormat
            () {
        return "%01d" + Translator.translate("day") + " %02d" + Translator.translate("hour");
    }
}
