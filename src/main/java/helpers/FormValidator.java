package helpers;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Email and mobile-number checks of the app's forms.
 */
public final class FormValidator {

    /** Indian mobile numbers: ten digits starting with 5 to 9 (as BureauFlowController checks). */
    private static final Pattern MOBILE = Pattern.compile("[5-9][0-9]{9}");

    private FormValidator() {
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }
}
