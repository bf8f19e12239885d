package testsupport;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches Firebase Analytics at its logEvent entry point (no Firebase app id here): each event the
 * app logs, name and params. Tests using it need instrumentedPackages "com.google.firebase.analytics"
 * and clear the list themselves.
 */
@Implements(FirebaseAnalytics.class)
public class LoggedEvents {
    public static final List<Object[]> logged = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        logged.add(new Object[] {name, params});
    }
}
