/*
 * Converts between epoch times and day-month-year strings in the pattern dd MMMM yyyy; failures
 * are printed and give 0 or an empty string. toDayEpochSeconds rounds a seconds timestamp down to
 * midnight of its day in the default time zone. It does this by formatting the timestamp and
 * parsing the text back, both with Locale.US so month names match.
 */
package com.lorsaria.bigphotos.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long parseDate(String dateStr) {
        long dateTime = 0;
        // Uses the device locale, so month names must be in that language; a string that can't be
        // parsed returns 0.
        DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateStr);
            dateTime = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    public static String formatDate(long timeInMillis) {
        String dateStr = "";
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            dateStr = dateFormat.format(new Date(timeInMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatEpochSeconds(long epochSec) {
        String dateStr = "";
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            // The seconds are multiplied by 1000 to give the milliseconds Date expects; for
            // example, 86400 formats as 02 January 1970 under UTC.
            dateStr = dateFormat.format(new Date(epochSec * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatDateText(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return simpleDateFormat.format(new Date(date));
    }

    public static long toDayEpochSeconds(long epochSec) {
        long d = 0;
        try {
            d = parseDayEpochSeconds(formatEpochSeconds(epochSec));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    private static long parseDayEpochSeconds(String dateText) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        Date date = dateFormat.parse(dateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Dividing by 1000 turns the midnight milliseconds back into seconds. For example, under
        // UTC, 90000 (01:00 on 2 January 1970) formats as 02 January 1970 and comes back as 86400.
        return date.getTime() / 1000;
    }
}
