/*
 * Formats performance log messages with an English locale and, for errors, writes them to
 * Android's error log under the tag "FirebasePerformance". A lazily created singleton holds a
 * reference to the shared EventTracker, which its constructor creates on first use. Every logging
 * and assert method returns at once while enabled is false, its initial value.
 */
package analytics3;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class PerfLogger {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed logger
     * to other threads.
     */
    public static volatile PerfLogger instance;
    public final EventTracker sink;
    public boolean enabled;

    public PerfLogger() {
        this.enabled = false;
        EventTracker sharedPlugin;
        // Locking EventTracker.class makes concurrent constructors share one EventTracker instead
        // of each creating one.
        synchronized (EventTracker.class) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            sharedPlugin = EventTracker.instance;
        }
        this.sink = sharedPlugin;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void assertInitialized() {
        if (enabled) {
            Objects.requireNonNull(sink);
        }
    }

    public final void assertReady() {
        if (enabled) {
            Objects.requireNonNull(sink);
        }
    }

    public final void logDebug(String format, Object... args) {
        if (enabled) {
            EventTracker tracker = sink;
            // Locale.ENGLISH fixes number formatting: "%.2f" with 1.5 yields "1.50" even on
            // devices whose locale uses a decimal comma.
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(tracker);
        }
    }

    public final void logError(String format, Object... args) {
        if (enabled) {
            EventTracker tracker = sink;
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(tracker);
            Log.e("FirebasePerformance", message);
        }
    }

    public final void logInfo(String format, Object... args) {
        if (enabled) {
            EventTracker tracker = sink;
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(tracker);
        }
    }

    public final void logWarning(String format, Object... args) {
        if (enabled) {
            EventTracker tracker = sink;
            String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(tracker);
        }
    }

}
