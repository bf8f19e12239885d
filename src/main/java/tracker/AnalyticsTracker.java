package tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the JS side's analytics events to the registered listeners, with the default properties
 * (values the app puts here once, e.g. ids of the user and device) added to each event.
 */
public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, Object> defaultProperties = new HashMap<>();

    /** A fresh copy each call, so an event's changes stay with that event. */
    public HashMap<String, Object> getDefaultProperties(Context context) {
        return new HashMap<>(defaultProperties);
    }
}
