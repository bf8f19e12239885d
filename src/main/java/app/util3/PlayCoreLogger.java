/*
 * Logging helper with one untyped field whose content depends on the constructor used: a service
 * component, a collection picked by a kind code, a UID/PID-prefixed tag string, a provider, or a
 * thread bound by checkThread. Each method casts that field to the type it needs, so it only works
 * on an instance built with the matching constructor; otherwise the cast throws
 * ClassCastException. The component-backed methods expose the component's config, settings,
 * context, queues and helpers. log writes to the Android log and, for priority 5 and above, also
 * queues a compact entry. The static helpers build message text from up to three arguments or from
 * a format string.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.IllegalFormatException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;

import assetpack.AppVersionCache;
import assetpack.ContextProvider;

import app.analytics2.Codec;
import app.analytics2.ConfigFlags;
import app.analytics2.EventQueue;
import app.analytics2.InitializableBase;
import app.analytics2.LogHeader;
import app.analytics2.ServiceComponent;
import app.analytics2.ServiceLogger;
import app.analytics2.Settings;
import app.analytics2.TaskQueue;

import checks.AnalyticsTracker;

import config.CoreConfig;

import playcore.protocol.Logger2;

import tracking.Tracing;
import tracking.Tracker;

public class PlayCoreLogger implements Logger2 {
	public Object value;

	/**
	 * Skips empty parts: the message comes first, then ": " before the first argument and ", "
	 * between later ones. Example: ("load", 3, null, true) gives "load: 3, true", and ("", "a",
	 * "b", null) gives "a, b".
	 */
	public static String buildLogMessage(String message, Object none0, Object none1, Object none2) {
		if (message == null) {
			message = "";
		}

		String none0_ = stringify(none0);
		String none1_ = stringify(none1);
		String none2_ = stringify(none2);

		String delimiter = "";
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(message)) {
			sb.append(message);
			delimiter = ": ";
		}

		if (!TextUtils.isEmpty(none0_)) {
			sb.append(delimiter);
			sb.append(none0_);
			delimiter = ", ";
		}

		if (!TextUtils.isEmpty(none1_)) {
			sb.append(delimiter);
			sb.append(none1_);
			delimiter = ", ";
		}

		if (!TextUtils.isEmpty(none2_)) {
			sb.append(delimiter);
			sb.append(none2_);
		}

		return sb.toString();
	}

	/**
	 * Formats with the US locale only when args are given, so a lone message keeps any '%'
	 * literally. On a bad format it logs the failure and falls back to the raw message with the
	 * args joined in brackets; e.g. ("T", "%d x", "a") gives "T : %d x [a]".
	 */
	public static String formatLogMessage(String tag, String message, Object... args) {
		if (args.length > 0) {
			try {
				message = String.format(Locale.US, message, args);
			} catch (IllegalFormatException e) {
				String message_ = message;
				message = String.valueOf(message);
				Log.e("PlayCore", message.length() != 0 ? "Unable to format ".concat(message) : new String("Unable to format "), e);
				message = String.valueOf(message_);
				String join = TextUtils.join(", ", args);
				message = new StringBuilder(3 + message.length() + String.valueOf(join).length())
						.append(message).append(" [").append(join).append("]").toString().toString();
			}
		}

		String arg0 = String.valueOf(tag);
		String arg1 = String.valueOf(message);
		return new StringBuilder(3 + arg0.length() + arg1.length())
				.append(arg0).append(" : ").append(arg1).toString();
	}

	public static String stringify(Object object) {
		// null maps to the empty string, which buildLogMessage then omits.
		if (object == null) {
			return "";
		}

		if (object instanceof String) {
			return (String) object;
		}

		if (object instanceof Boolean) {
			return (object == Boolean.TRUE) ? "true" : "false";
		}

		if (object instanceof Throwable) {
			return object.toString();
		}

		return object.toString();
	}

	/**
	 * Component form, required by the getters and by log.
	 */
	public PlayCoreLogger(ServiceComponent component) {
		Objects.requireNonNull(component, "null reference");
		value = component;
	}

	public final CoreConfig getCoreConfig() {
		return ((ServiceComponent) value).coreConfig;
	}

	public final Settings getSettings() {
		return ((ServiceComponent) value).settings;
	}

	/**
	 * Kind 1 stores a SparseArray and kind 5 a LinkedList. Any other kind leaves the field null,
	 * and checkThread can later bind it to a thread.
	 */
	public PlayCoreLogger(int kind) {
		switch (kind) {
			case 1:
				value = new SparseArray<>();
				break;
			case 5:
				value = new LinkedList<>();
				break;
			default: {
				value = null;
				break;
			}
		}
	}

	public final TaskQueue getTaskQueue() {
		ServiceComponent component = (ServiceComponent) value;
		ServiceComponent.ensureInitialized(component.taskQueue);
		return component.taskQueue;
	}

	/**
	 * prefix must be non-null. The result becomes the tag used by logIfLoggable and logError; e.g.
	 * uid 10123, pid 4567 and prefix "Split" give "UID: [10123]  PID: [4567] Split".
	 */
	public PlayCoreLogger(String prefix) {
		int myUid = android.os.Process.myUid();
		int myPid = android.os.Process.myPid();
		String header = String.valueOf(new StringBuilder(39).append("UID: [").append(myUid).append("]  PID: [")
				.append(myPid).append("] ").toString());
		value = prefix.length() != 0 ? header.concat(prefix) : new String(header);
	}

	public PlayCoreLogger(Logger2 provider) {
		value = provider;
	}

	public final EventQueue getEventQueue() {
		ServiceComponent component = (ServiceComponent) value;
		ServiceComponent.ensureInitialized(component.eventQueue);
		return component.eventQueue;
	}

	/**
	 * The first call binds the instance to the calling thread. Every call then passes
	 * AnalyticsTracker.checkState whether the current thread is the bound one.
	 */
	public final void checkThread() {
		Thread currentThread = Thread.currentThread();
		if ((Thread) value == null) {
			value = currentThread;
		}
		AnalyticsTracker.checkState((Thread) value == currentThread);
	}

	public final Context getContext() {
		return ((ServiceComponent) value).context;
	}

	/**
	 * With no component logger, only the Android log is written. With one, priority 5 and above is
	 * also encoded and queued.
	 */
	public final void log(int priority, String message, Object arg0, Object arg1, Object arg2) {
		ServiceComponent component = (ServiceComponent) value;
		EventQueue eventQueue = null;
		PlayCoreLogger logger = (component != null) ? component.logger : null;
		if (logger != null) {
			final String tag = (String) ConfigFlags.LOG_TAG.value;
			if (Log.isLoggable(tag, priority)) {
				Log.println(priority, tag, buildLogMessage(message, arg0, arg1, arg2));
			}

			// Warnings and above are also queued as a compact entry, cut to 1024 chars.
			if (priority >= 5) {
				// Locking the logger makes callers sharing it build and queue entries one at a
				// time.
				synchronized (logger) {
					Objects.requireNonNull(message, "null reference");
					if (priority < 0) {
						priority = 0;
					}
					// Clamps the priority into 0..8 to index the level string; priority 6 picks
					// 'E', and 9 or above uses index 8.
					int levelIndex = priority >= 9 ? 8 : priority;

					char ch = ((!logger.getSettings().isEnabled()) ? 'c' : 'C');
					char subtag = "01VDIWEA?".charAt(levelIndex);
					String payload = LogHeader.SOURCE;
					String body = buildLogMessage(message, ServiceLogger.sanitizeArg(arg0), ServiceLogger.sanitizeArg(arg1), ServiceLogger.sanitizeArg(arg2));
					StringBuilder builder = new StringBuilder(String.valueOf(payload).length() + 4 + String.valueOf(body).length());
					// Layout is '3', the level char, 'C' for enabled settings or 'c' otherwise,
					// the source header, ':', then the body; e.g. priority 6 with settings enabled
					// starts with "3EC".
					String entry = builder.append("3").append(subtag).append(ch).append(payload).append(":").append(body).toString();
					if (entry.length() > 1024) {
						entry = entry.substring(0, 1024);
					}

					ServiceComponent sc = (ServiceComponent) logger.value;
					InitializableBase queue = sc.eventQueue;
					// Only an initialized event queue receives the entry; otherwise the entry is
					// built and then dropped.
					if (queue != null && queue.isInitialized()) {
						eventQueue = sc.eventQueue;
					}
					if (eventQueue != null) {
						eventQueue.eventSink.registerEvent(entry);
					}
					ServiceLogger serviceLogger = (ServiceLogger) logger;
				}
			}
			return;
		}

		final String tag = (String) ConfigFlags.LOG_TAG.value;
		if (Log.isLoggable(tag, priority)) {
			Log.println(priority, tag, buildLogMessage(message, arg0, arg1, arg2));
		}
	}

	public final ServiceLogger getLogger() {
		return ((ServiceComponent) value).getLogger();
	}

	public final Codec getCodec() {
		return ((ServiceComponent) value).getCodec();
	}

	public final Tracing getAuthProvider() {
		return ((ServiceComponent) value).getAuthProvider();
	}

	public final Tracker getTracker() {
		return ((ServiceComponent) value).getTracker();
	}

	/**
	 * These overloads fix the priority: logInfo uses 5, logWarning 6, logVerbose 2 and logDebug 3,
	 * so only logInfo and logWarning also reach the event queue.
	 */
	public final void logInfo(String message, Object arg0) {
		log(5, message, arg0, null, null);
	}

	public final void logInfo(String message, Object arg0, Object arg1) {
		log(5, message, arg0, arg1, null);
	}

	public final void logInfo(String message) {
		log(5, message, null, null, null);
	}

	public final void logWarning(String message) {
		log(6, message, null, null, null);
	}

	public final void logWarning(String message, Object arg0) {
		log(6, message, arg0, null, null);
	}

	public final void logWarning(String message, Object arg0, Object arg1) {
		log(6, message, arg0, arg1, null);
	}

	public final void logVerbose(String message) {
		log(2, message, null, null, null);
	}

	public final void logVerbose(String message, Object arg0) {
		log(2, message, arg0, null, null);
	}

	public final void logDebug(String message) {
		log(3, message, null, null, null);
	}

	public final void logDebug(String message, Object arg0) {
		log(3, message, arg0, null, null);
	}

	public final void logDebug(String message, Object arg0, Object arg1) {
		log(3, message, arg0, arg1, null);
	}

	@Override
	public final Object get() {
		// The field must be a ContextProvider here, and each call builds a new AppVersionCache
		// from its context.
		Context context = ((ContextProvider) value).get();
		return new AppVersionCache(context);
	}

	/**
	 * Returns Log.i's result when the PlayCore tag is loggable at level, else 0. The message is
	 * written at info priority whatever level was checked.
	 */
	public final int logIfLoggable(int level, String format, Object[] args) {
		if (Log.isLoggable("PlayCore", level)) {
			return Log.i("PlayCore", formatLogMessage((String) value, format, args));
		}
		return 0;
	}

	public final void logError(Throwable throwable, String format, Object... args) {
		// Level 6 is Android's error priority, and the throwable's stack trace is attached to the
		// entry.
		if (Log.isLoggable("PlayCore", 6)) {
			Log.e("PlayCore", formatLogMessage((String) value, format, args), throwable);
		}
	}
}
