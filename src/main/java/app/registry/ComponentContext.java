package app.registry;

import android.content.Context;

import analytics.AnalyticsBridge;
import callback2.LazyProvider;

import java.util.HashMap;

public final class ComponentContext {
    public final Context context;
    public final LazyProvider<AnalyticsBridge> component;
    /**
     * Raw map created empty for each instance; it starts with no entries and its keys and values
     * are untyped.
     */
    public final HashMap components = new HashMap<>();

    public ComponentContext(Context context, LazyProvider<AnalyticsBridge> application) {
        this.context = context;
        this.component = application;
    }
}
