package analytics3;

import android.content.Context;

import androidx.room.RoomDatabase;

import checks.NullChecks;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.internal.measurement.a0_2;

import app.analytics.AnalyticsEvent;

import filters.MethodFilter;

import java.util.HashMap;

import modules.ModuleConfig;

import state.SharedState;

import suppliers.ValueSource;
import suppliers.ValueSources;
import suppliers.ValueSupplier;

import text.StringUtils;

import app.analytics.PluginInitializer;

/**
 * instance is filled lazily by PerfLogger. defaultInstance and otherInstance are separate objects
 * created when the class loads.
 */
public final class EventTracker implements MethodFilter, PluginInitializer, ValueSupplier {
    public static EventTracker instance;
    public static final EventTracker defaultInstance = new EventTracker();
    public static final EventTracker otherInstance = new EventTracker();
    public static String version = "";
    public static String environment = "";

    /**
     * context must be non-null. A name that StringUtils.isBlank reports as blank is rejected with
     * IllegalArgumentException.
     */
    public static final RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
        NullChecks.checkParameter(context, "context");
        boolean hasName = StringUtils.isBlank(name) ^ true;
        if (hasName) {
            return new RoomDatabase.Builder<>(context, klass, name);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
    }

    @Override
    public void trackEvent(AnalyticsEvent event, Context context) {
        NullChecks.checkParameter(event, "event");
        NullChecks.checkParameter(context, "context");
        HashMap<String, Object> params = event.buildParams();
        HashMap hashMap = null;
        // buildParams is declared to return a HashMap, so this test fails only on null, and then
        // null is passed to logEvent.
        if (params instanceof HashMap) {
            hashMap = (HashMap) params;
        }
        AppsFlyerLib.getInstance().logEvent(context, event.eventName, hashMap);
        event.buildParams();
    }

    @Override
    public void onReady() {
    }

    public EventTracker(ModuleConfig config, byte[] data) {
        Object shared = SharedState.value;
    }

    @Override
    public Object getAnalyticsId() {
        ValueSource source = ValueSources.current;
        return a0_2.b.zza().zzb();
    }

    public EventTracker() {
    }

}
