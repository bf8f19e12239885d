/*
 * Pairs an application context with a lazy provider of the Firebase analytics connector, plus a
 * raw HashMap that starts empty.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;

public final class ComponentContext {
    public final Context context;
    public final Provider<AnalyticsConnector> component;
    public final HashMap components = new HashMap<>();

    public ComponentContext(Context context, Provider<AnalyticsConnector> application) {
        this.context = context;
        this.component = application;
    }
}
