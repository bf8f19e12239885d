package validation;

import android.text.TextUtils;

import com.pb.constant.Validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import helpers.FormValidator;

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

    private static final Pattern PAN = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]");
    private static final Pattern PINCODE = Pattern.compile("[1-9][0-9]{5}");

    /** The date typed as dd-MM-yyyy (BureauFormActivity's DOB field), or null when it is not a real date. */
    private static Date parseDob(String dob) {
        if (dob == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(dob.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** EMPTY for a blank date, INVALID when it is not a real dd-MM-yyyy date, else VALID. */
    public static Validation validateDob(String dob) {
        if (TextUtils.isEmpty(dob) || dob.trim().isEmpty()) return Validation.EMPTY;
        return parseDob(dob) == null ? Validation.INVALID : Validation.VALID;
    }

    /** True when the dd-MM-yyyy date gives an age of 18 to 100 years today. */
    public static boolean isValidDobRange(String dob) {
        Date date = parseDob(dob);
        if (date == null) return false;
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--;
        return age >= 18 && age <= 100;
    }

    /**
     * The bureau form's address field holds the pincode: EMPTY when blank, INVALID when it is not
     * six digits or no city/state was found for it (empty ids), else VALID.
     */
    public static Validation validateAddress(String pincode, String cityId, String stateId) {
        if (TextUtils.isEmpty(pincode) || pincode.trim().isEmpty()) return Validation.EMPTY;
        if (!PINCODE.matcher(pincode.trim()).matches()) return Validation.INVALID;
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(stateId)) return Validation.INVALID;
        return Validation.VALID;
    }

    /** EMPTY for a blank PAN, INVALID unless it is five letters, four digits and a letter. */
    public static Validation validatePan(String pan) {
        if (TextUtils.isEmpty(pan) || pan.trim().isEmpty()) return Validation.EMPTY;
        return PAN.matcher(pan.trim()).matches() ? Validation.VALID : Validation.INVALID;
    }

    /** EMPTY for a blank email, INVALID unless FormValidator accepts it. */
    public static Validation validateEmail(String email) {
        if (TextUtils.isEmpty(email) || email.trim().isEmpty()) return Validation.EMPTY;
        return FormValidator.isValidEmail(email) ? Validation.VALID : Validation.INVALID;
    }

    /** EMPTY for a blank number, INVALID unless FormValidator accepts it as a mobile number. */
    public static Validation validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.trim().isEmpty()) return Validation.EMPTY;
        return FormValidator.isValidMobile(mobile) ? Validation.VALID : Validation.INVALID;
    }
}
