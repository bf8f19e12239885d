/*
 * Sends analytics events to AppsFlyer and offers a Room database builder that rejects blank names.
 * trackEvent asks the event for its parameter map and event name and passes both to the AppsFlyer
 * singleton, while the static fields hold shared tracker instances and string settings.
 */
package analytics3;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.appsflyer.AppsFlyerLib;
import app.analytics.AnalyticsEvent;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class EventTracker {
    /**
     * Created lazily by PerfLogger while it holds the EventTracker class lock; null until then.
     */
    public static EventTracker instance;
    public static final EventTracker defaultInstance = new EventTracker();
    public static final EventTracker otherInstance = new EventTracker();
    public static String version = "";
    public static String environment = "";

    public static final RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isBlank(name) ^ true is a negation: "" or "   " gives false and reaches the exception.
        boolean hasName = StringsKt.isBlank(name) ^ true;
        if (hasName) {
            return androidx.room.Room.databaseBuilder(context, klass, name);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
    }

    public void trackEvent(AnalyticsEvent event, Context context) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<String, Object> params = event.buildParams();
        HashMap hashMap = null;
        // A null map fails instanceof, so logEvent then receives null parameters.
        if (params instanceof HashMap) {
            hashMap = (HashMap) params;
        }
        AppsFlyerLib.getInstance().logEvent(context, event.getEventName(), hashMap);
        event.buildParams();
    }

    public void onReady() {
    }

    public EventTracker() {
    }

}
