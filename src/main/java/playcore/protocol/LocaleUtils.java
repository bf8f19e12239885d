/*
 * Holds a context and builds locale keys of the form language or language_country.
 */
package playcore.protocol;

import android.content.Context;

import java.util.Locale;

public final class LocaleUtils {
    public final Context context;

    public LocaleUtils(Context context) {
        this.context = context;
    }

    public static String toKeyString(Locale locale) {
        String valueOf = String.valueOf(locale.getLanguage());
        String country = locale.getCountry();
        // An empty country adds nothing. So a locale with language en and country US gives en_US,
        // and one with only en gives en.
        String valueOf2 = String.valueOf(country.isEmpty() ? "" : new StringBuilder(String.valueOf(country).length() + 1).append("_").append(country).toString());
        return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
    }
}
