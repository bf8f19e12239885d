package com.jalsania.main.base.utils;

import java.util.Collection;

/** Emptiness checks of form inputs and loaded values. */
public final class InputValidator {

    /** True for null, empty text or an empty collection. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return false;
    }

    public static boolean isValid(Object value) {
        return !isEmpty(value);
    }

    /** True for null text or text of white space only. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmptyInput(String value) {
        return isBlank(value);
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.isEmpty();
    }
}
