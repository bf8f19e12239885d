/*
 * Wraps one owner object behind five callback interfaces, and each method casts owner to the type
 * it needs. apply clears the dropped-event log and stamps the last metrics upload time. onResult
 * stores a lazily built component, onFailure forwards the exception to RemoteConfigManager, and
 * invoke resets a PageView.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;

import component.ComponentInstance;
import deferred.DeferredHolder;
import callback2.LazyProvider;
import lazy.LazyValue;
import media.EventQueue;
import playerutil.Callbacks;
import tasks.TaskListener;
import pending.tasks.PageView;

public final class MetricsDbCleaner
        implements EventsDatabase.Transform, Callbacks.Mapper, EventQueue.Listener, LazyValue.ResultCallback, TaskListener
{

    /**
     * Its runtime type must match the callback in use: DeferredHolder for onResult,
     * RemoteConfigManager for onFailure, EventsDatabase for apply.
     */
    public final Object owner;

    public MetricsDbCleaner(Object obj) {
        owner = obj;
    }

    @Override
    public final void onResult(LazyProvider lazyProvider) {
        DeferredHolder holder = (DeferredHolder) owner;
        // The component comes from lazyProvider.get() at callback time and is placed into the
        // holder's value slot.
        holder.value.set((ComponentInstance) lazyProvider.get());
    }

    @Override
    public final void invoke(Object o) {
        ((PageView) o).onReset();
    }

    @Override
    public final void onFailure(Exception e) {
        RemoteConfigManager.b((RemoteConfigManager) owner, e);
    }

    @Override
    public final Object apply(Object obj) {
        EventsDatabase eventsDatabase = (EventsDatabase) owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventsDatabase);
        // Order matters: every dropped-event row is deleted first, and only then is the upload
        // time set, so the stored time marks when the counters were cleared.
        SQLiteStatement statement = database.compileStatement("DELETE FROM log_event_dropped");
        statement.execute();
        // The UPDATE has no WHERE clause, so every row of global_log_event_state receives the same
        // clock time.
        statement = database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventsDatabase.clock.getTime());
        statement.execute();
        return null;
    }
}
