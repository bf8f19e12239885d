/*
 * Converts date strings between SimpleDateFormat patterns in the English locale and produces
 * formatted current or shifted dates. The parsing methods build fresh formatters on each call and
 * return an empty string when the text fails to parse, so callers must treat an empty result as no
 * date. getFormattedDate, getMonthEnd and getMonthStart also return empty for blank text or the
 * marker NA.
 */
package com.melveren.utils.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static DateUtils instance = null;

    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Unlike getFormattedDate, this method neither trims the text nor checks it for NA before
     * parsing.
     */
    public String formatTime(String text, String textFormat, String displayFormat) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(textFormat, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(displayFormat, Locale.ENGLISH);
        String output = "";
        try {
            // DateFormat.parse(String) reads from the start and may stop before the end, so
            // trailing text after a matching date does not cause a ParseException.
            Date date = inputFormat.parse(text);
            output = outputFormat.format(date);
        } catch (ParseException e) {
        }
        return output;
    }

    public String getDateString(String format, Date date) {
        String dateString = "";
        try {
            // Uses the default locale rather than English, so month and day names follow the
            // device language; an invalid pattern is caught and yields an empty string.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateString = dateFormat.format(date);
        } catch (Exception e) {
            Logger.getInstance().printExceptionStackTrace(e);
        }
        return dateString;
    }

    public String getFormattedDate(String text, String textFormat, String displayFormat) {
        String finalDate = "";
        // Blank text, or NA in any case after trimming, skips parsing and returns an empty string.
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(text) && !text.trim().equalsIgnoreCase("NA")) {
                SimpleDateFormat inputFormat = new SimpleDateFormat(textFormat, Locale.ENGLISH);
                SimpleDateFormat outputFormat = new SimpleDateFormat(displayFormat, Locale.ENGLISH);
                try {
                    Date date = inputFormat.parse(text.trim());
                    finalDate = outputFormat.format(date);
                } catch (ParseException e) {
                }
            }
        }
        return finalDate;
    }

    public String getMonthEnd(String text, String textFormat, String displayFormat) {
        String finalDate = "";
        Calendar calendar;
        if (text != null && !text.trim().equalsIgnoreCase("NA") && !text.trim().equalsIgnoreCase("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat(textFormat, Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat(displayFormat, Locale.ENGLISH);
            try {
                Date date = inputFormat.parse(text.trim());
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                // getActualMaximum uses the parsed month and year, so a date in February gives day
                // 29 in a leap year and 28 otherwise; the time of day is kept.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date theDate = new Date(calendar.getTimeInMillis());
                finalDate = outputFormat.format(theDate);
            } catch (ParseException e) {
            }
        }
        return finalDate;
    }

    public String getMonthStart(String text, String textFormat, String displayFormat) {
        String finalDate = "";
        Calendar calendar;
        if (text != null && !text.trim().equalsIgnoreCase("NA") && !text.trim().equalsIgnoreCase("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat(textFormat, Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat(displayFormat, Locale.ENGLISH);
            try {
                Date date = inputFormat.parse(text.trim());
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                // For a Gregorian calendar the actual minimum is 1 in every month, so this moves
                // the date to the first day of its month while keeping the time of day.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                Date theDate = new Date(calendar.getTimeInMillis());
                finalDate = outputFormat.format(theDate);
            } catch (ParseException e) {
            }
        }
        return finalDate;
    }

    /**
     * @param format dd-MM-yyyy
     * @param year   number like 15, 30
     * @return String like 03-09-2020
     */
    public String getPreviousDate(String format, int year) {
        Calendar calendar = Calendar.getInstance();
        // Goes back whole years from now. Calendar.add keeps the day where it can and otherwise
        // clamps it, so a leap day moved into a non-leap year becomes the 28th.
        calendar.add(Calendar.YEAR, -year);
        return new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime());
    }

    public String getTodaysDate(String format) {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Gives the same output as getTodaysDate, but an invalid pattern is caught and yields an empty
     * string instead of throwing.
     */
    public String getTodayDate(String format) {
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            Date currentDate = new Date();
            date = simpleDateFormat.format(currentDate);
        } catch (Exception e) {
        }
        return date;
    }

}
