package validation;

import android.text.TextUtils;

import com.pb.constant.Validation;

import java.util.regex.Pattern;

/**
 * Checks a person's name typed into the app's forms (bureau profile and sign-up forms), and holds
 * the tracker's "login screen already created" flag.
 */
public final class NameValidator {

    /** Set while the tracker's login screen exists, so a second one is not stacked on it. */
    public static boolean isLoginCreated;

    private static final Pattern NAME = Pattern.compile("[A-Za-z .']+");

    private NameValidator() {
    }

    /**
     * EMPTY for a blank name, SPECIAL_SYMBOL when it holds anything but letters, spaces, dots and
     * apostrophes, INVALID when it has fewer than two letters, else VALID.
     */
    public static Validation validateName(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) return Validation.EMPTY;
        String trimmed = name.trim();
        if (!NAME.matcher(trimmed).matches()) return Validation.SPECIAL_SYMBOL;
        if (trimmed.replaceAll("[^A-Za-z]", "").length() < 2) return Validation.INVALID;
        return Validation.VALID;
    }

    /** Same check as {@link #validateName(String)}. */
    public static Validation validate(String name) {
        return validateName(name);
    }
}
