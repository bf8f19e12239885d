/*
 * Controls whether the listener registry receives updates, according to whether the app is in the
 * foreground. setForeground first reads whether a receiver is registered, then under the
 * registry's lock sets the flag and updates registration. After that it may queue a task on the
 * executor.
 */
package assetpack;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.c_2;

import java.util.concurrent.Executor;

import analytics.IndexedRunnable;
import app.util3.PlayCoreLogger;
import listeners.ListenerRegistry;
import playcore.protocol.LazyValue;

public final class AssetPackManager {

    public static final PlayCoreLogger logger = new PlayCoreLogger("AssetPackManager");

    public final c_2 packageStorage;

    /**
     * Not resolved in the constructor or by setForeground.
     */
    public final LazyValue<AssetPackService> serviceProvider;

    public final b_2 listenerRegistry;

    /**
     * Resolved only when setForeground has work to queue.
     */
    public final LazyValue<Executor> executor;

    public AssetPackManager(c_2 packageStorage, LazyValue serviceProvider, b_2 listenerRegistry, LazyValue executor) {
        new Handler(Looper.getMainLooper());
        this.packageStorage = packageStorage;
        this.serviceProvider = serviceProvider;
        this.listenerRegistry = listenerRegistry;
        this.executor = executor;
    }

    public final void setForeground(boolean foreground) {
        int registered;
        ListenerRegistry registry = this.listenerRegistry;
        synchronized (registry) {
            // The earlier registration state is read before the flag changes, because
            // updateRegistration below may register a receiver.
            registered = registry.receiver != null ? 1 : 0;
        }
        ListenerRegistry registry2 = this.listenerRegistry;
        synchronized (registry2) {
            registry2.foreground = foreground;
            registry2.updateRegistration();
        }
        // Work is only scheduled when switching to the foreground without a previously registered receiver.
        if (foreground && registered == 0) {
            // The task is given this manager and an index, and runs on the executor, not on the
            // calling thread.
            this.executor.get().execute(new IndexedRunnable(this, 6));
        }
    }
}
