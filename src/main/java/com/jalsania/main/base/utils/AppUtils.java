/*
 * Static helpers for UI work: formatting a BigDecimal amount with digit grouping, resolving color
 * and drawable resources, stripping commas from text and hiding the soft keyboard. Each method
 * works on its own and keeps no state.
 */
package com.jalsania.main.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * General UI and formatting utilities (number formatting, color resolution, keyboard).
 */
@Deprecated
public final class AppUtils {

    public static String formatAmount(BigDecimal amount) {
        double value;
        StringBuilder formatted = new StringBuilder();
        DecimalFormat formatter = new DecimalFormat("#,###", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ENGLISH));

        // Amounts below 100000, negatives included, are truncated to two decimals and then grouped
        // in threes. The "#,###" pattern has no fraction digits, so DecimalFormat's half-even
        // rounding drops the fraction: 12345.678 becomes 12345.67 and prints "12,346".
        if (amount.doubleValue() < 100000.0) {
            value = amount.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            return formatter.format(value);
        }

        // Larger amounts group the part above the last three digits in pairs and drop the
        // decimals. For example, 1234567.89 gives lastPart "1234567", floor(1234.567) = 1234
        // prints "12,34", and the result is "12,34,567".
        String display = amount.setScale(2, BigDecimal.ROUND_DOWN).toString();
        String lastPart = display.substring(0, display.indexOf("."));
        formatter.applyPattern("#,##");
        double clipped = Math.floor(new BigDecimal(lastPart).doubleValue() / 1000.0);
        formatted.append(formatter.format(clipped));
        formatted.append(",");
        formatted.append(lastPart.substring(lastPart.length() - 3, lastPart.length()));
        return formatted.toString();
    }

    public static int getColor(Context context, int resId) {
        return androidx.core.content.ContextCompat.getColor(context, resId);
    }

    public static int getThemeColor(Context context, int resId) {
        return androidx.core.content.ContextCompat.getColor(context, resId);
    }

    public static String removeCommas(String str) {
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != ',') {
                result = new StringBuilder(result).append(str.charAt(i)).toString();
            }
        }
        return result;
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
