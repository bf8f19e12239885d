package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Records a form's validation failure (the branch finder's search checks) as an analytics event. */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /** Logs "form_validation_error" with the check's code. */
    public static void track(Context context, int errorCode) {
        Bundle params = new Bundle();
        params.putInt("error_code", errorCode);
        FirebaseAnalytics.getInstance(context).logEvent("form_validation_error", params);
    }
}
