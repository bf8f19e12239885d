package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Validation feedback of the loan forms: a failed check is recorded by its code (as the branch
 * finder does, through app.analytics.AnalyticsTracker) and the user is told to correct the field
 * the form focuses; a plain message is shown as it is.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /** Records the failed check's code and shows the generic "check this field" message. */
    public static void showErrorCode(Context context, int errorCode) {
        if (context == null) return;
        app.analytics.AnalyticsTracker.track(context, errorCode);
        Toast.makeText(context, context.getString(com.calralia.paisabazar.R.string.form_field_error, errorCode), Toast.LENGTH_SHORT).show();
    }

    /** Shows the form's own validation message. */
    public static void showerrorMessage(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Logs a screen event under the given name; nothing is sent without a context. */
    public static void trackScreen(Context context, String screenName) {
        if (context == null) return;
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(context).logEvent("screen_event", params);
    }
}
