/*
 * Exposes analytics to JavaScript under the module name AnalyticsManager. sendEvent turns a JS map
 * into an AnalyticsEvent, merges in the shared tracker's default properties, and passes the event
 * to each registered listener.
 */
package com.melveTix.reactNative.rnmodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

import tracker.AnalyticsListener;
import tracker.AnalyticsTracker;

import reporting.AnalyticsEvent;

public class AnalyticsModule extends ReactContextBaseJavaModule {
    private static final String TAG = "AnalyticsModule";

    public AnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AnalyticsManager";
    }

    @Override
    public Map<String, Object> getConstants() {
        return super.getConstants();
    }

    @ReactMethod
    public void sendEvent(ReadableMap event) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event.getString("eventName"));
        // A null properties map leaves the event's properties unset until the defaults fill them
        // below.
        ReadableMap eventProperties = event.getMap("properties");
        if (eventProperties != null) {
            analyticsEvent.properties = eventProperties.toHashMap();
        }
        // Creates the shared tracker on first use when nothing has set it yet.
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker();
        }
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        ReactApplicationContext context = getReactApplicationContext();
        // The defaults are merged in last, so a key sent from JS that also appears in the defaults
        // ends up with the default's value.
        if (analyticsEvent.properties == null) {
            analyticsEvent.properties = analyticsTracker.getDefaultProperties(context);
        } else {
            analyticsEvent.properties.putAll(analyticsTracker.getDefaultProperties(context));
        }
        // Listeners run in list order on the calling thread, and each receives the same event
        // object with the merged map.
        for (AnalyticsListener analyticsListener: analyticsTracker.listeners) {
            analyticsListener.onEvent(analyticsEvent);
        }
    }
}
