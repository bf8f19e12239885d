/*
 * Bundles several unrelated small roles into one class, picked by the constructor and by the
 * method that is called. The `primary` and `secondary` fields hold whatever operands that role
 * casts them to. The roles are: checking and caching whether an analytics service component is
 * enabled; handling that service's start commands and posting work to an event sink; resolving
 * asset pack objects or deciding whether a pack status update applies; reading string settings
 * through a version-guarded content-provider cache; and retrying a request as a task continuation.
 * A method only works on an instance built with the operand types it casts to.
 */
package analytics;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

import assetpack.ContextProvider;
import assetpack.PackComponent;
import assetpack.PackSession;
import assetpack.PackStatus;
import assetpack.StorageConfig;

import app.analytics2.ActionRunnable;
import app.analytics2.AnalyticsLogger;
import app.analytics2.DispatchCallback;
import app.analytics2.EventSink;
import app.analytics2.ServiceComponent;
import app.analytics2.ServiceHandler;
import app.analytics2.StartCommandTask;
import app.analytics2.WakeLockState;

import playcore.protocol.Logger2;

import component.ServiceHost;

public final class AnalyticsHelper implements tasks.TaskContinuation, gservices.GservicesLookup, Logger2, PackComponent, inject.InstanceSource {
	/**
	 * resolve tests only for 4; every other value takes the session-status branch. The
	 * constructors set 6, 1, 3 or a value the caller passes.
	 */
	public final int mode;
	
	public Object primary;
	
	public final Object secondary;
	
	/**
	 * Process-wide result of isServiceEnabled; it stays null until the first call and is never
	 * reset, so later enable or disable changes are not seen.
	 */
	public static Boolean serviceEnabledCache;
	
	public AnalyticsHelper() {
		mode = 6;
		primary = new HashMap();
		secondary = new HashMap();
	}
	
	public AnalyticsHelper(Context context) {
		mode = 1;
		Objects.requireNonNull(context, "null reference");
		secondary = context;
		primary = new ServiceHandler();
	}
	
	/**
	 * Leaves `primary` null, so this instance cannot serve any method that reads `primary`.
	 */
	public AnalyticsHelper(ServiceHost host) {
		mode = 3;
		secondary = host;
	}
	
	public AnalyticsHelper(Object obj, Object obj2, int i) {
		mode = i;
		primary = obj;
		secondary = obj2;
	}
	
	/**
	 * Returns the cached answer if there is one. Otherwise it asks the package manager about the
	 * named service in this app's own package. A component that is missing counts as disabled.
	 */
	public static boolean isServiceEnabled(Context context) {
		Objects.requireNonNull(context, "null reference");
		Boolean bool = serviceEnabledCache;
		if (bool != null) {
			return bool.booleanValue();
		}
		boolean z = false;
		try {
			ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.analytics.AnalyticsService"), 0);
			if (serviceInfo != null && serviceInfo.enabled) {
				z = true;
			}
		} catch (PackageManager.NameNotFoundException unused) {
		}
		serviceEnabledCache = Boolean.valueOf(z);
		return z;
	}
	
	@Override
	public final Object resolve() {
		// In mode 4 it builds a storage object from a resolved context and storage config. In
		// other modes it treats `primary` as the pack service and `secondary` as a status bundle,
		// and returns whether that update should be applied.
		switch (mode) {
			case 4 :
				Context context = ((ContextProvider) ((Logger2) primary)).resolve();
				Object obj = ((Logger2) secondary).resolve();
				return new com.google.android.play.core.assetpacks.c_2(context, (StorageConfig) obj);
			default :
				com.google.android.play.core.assetpacks.j_2 packService = (com.google.android.play.core.assetpacks.j_2) primary;
				Bundle bundle = (Bundle) secondary;
				Objects.requireNonNull(packService);
				int sessionId = bundle.getInt("session_id");
				// A session id of 0, or one not tracked yet, gives TRUE, so the update is
				// accepted.
				if (sessionId != 0 && packService.e.containsKey(Integer.valueOf(sessionId))) {
					PackSession session = (PackSession) packService.e.get(Integer.valueOf(sessionId));
					// A tracked session already at status 6 rejects every further update.
					if (session.state.status == 6) {
						return Boolean.FALSE;
					}
					int status = bundle.getInt(com.google.android.play.core.internal.a_2.c("status", com.google.android.play.core.assetpacks.j_2.c(bundle)));
					// Accepts the new status unless PackStatus calls the move from the current
					// status to it redundant.
					return Boolean.valueOf(!PackStatus.isRedundantTransition(session.state.status, status));
				}
				return Boolean.TRUE;
		}
	}
	
	public final int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Releases the dispatch wake lock before anything else, so it is let go even for a
			// null intent. A SecurityException while releasing is ignored.
			synchronized (WakeLockState.lock) {
				wakelock.ServiceWakeLock wakeLock = WakeLockState.wakeLock;
				if (wakeLock != null && wakeLock.isHeld()) {
					wakeLock.release();
				}
			}
		} catch (SecurityException unused) {
		}
		AnalyticsLogger logger = ServiceComponent.get((Context) secondary).getLogger();
		if (intent == null) {
			logger.warn("AnalyticsService started with null intent");
			// Returns 2, Service.START_NOT_STICKY, so the system does not restart the service with
			// a null intent.
			return 2;
		}
		String action = intent.getAction();
		logger.log(2, "Local AnalyticsService called. startId, action", Integer.valueOf(startId), action, null);
		// Only the dispatch action queues work; any other action is just logged.
		if ("com.google.android.gms.analytics.ANALYTICS_DISPATCH".equals(action)) {
			dispatch(new StartCommandTask(this, startId, logger));
		}
		return 2;
	}
	
	/**
	 * Wraps the runnable in a DispatchCallback tied to this helper. It posts that callback to the
	 * event sink's dispatcher, which must be initialized before the dispatcher is read.
	 */
	public final void dispatch(Runnable runnable) {
		EventSink eventSink = ServiceComponent.get((Context) secondary).getEventSink();
		DispatchCallback callback = new DispatchCallback(this, runnable);
		eventSink.checkInitialized();
		eventSink.getDispatcher().post(new ActionRunnable(eventSink, callback, 0));
	}
	
	@Override
	public final Object getGservicesValue() {
		// `primary` must be the loader that supplies the Context, and `secondary` the setting key.
		gservices.GservicesLoader loader = (gservices.GservicesLoader) primary;
		String key = (String) secondary;
		ContentResolver contentResolver = ((Context) loader.context).getContentResolver();
		Uri uri = gservices.GservicesCache.contentUri;
		String result = null;
		Object token;
		synchronized (gservices.GservicesCache.class) {
			// The first lookup creates the cache and registers a content observer. A later lookup
			// that finds the invalidated flag set clears every typed cache and issues a new
			// version token.
			if (gservices.GservicesCache.values == null) {
				gservices.GservicesCache.invalidated.set(false);
				gservices.GservicesCache.values = new HashMap();
				gservices.GservicesCache.versionToken = new Object();
				gservices.GservicesCache.prefixesLoaded = false;
				contentResolver.registerContentObserver(gservices.GservicesCache.contentUri, true, new gservices.GservicesObserver());
			} else if (gservices.GservicesCache.invalidated.getAndSet(false)) {
				gservices.GservicesCache.values.clear();
				gservices.GservicesCache.booleanValues.clear();
				gservices.GservicesCache.intValues.clear();
				gservices.GservicesCache.longValues.clear();
				gservices.GservicesCache.floatValues.clear();
				gservices.GservicesCache.versionToken = new Object();
				gservices.GservicesCache.prefixesLoaded = false;
			}
			// Captured under the lock, so a value fetched by the unlocked query below is cached
			// only if no invalidation happened in between.
			token = gservices.GservicesCache.versionToken;
			// A key cached with a null value is known to be absent, so null is returned without a
			// query.
			if (gservices.GservicesCache.values.containsKey(key)) {
				String cached = (String) gservices.GservicesCache.values.get(key);
				if (cached != null) {
					result = cached;
				}
				return result;
			}
			for (String prefix : gservices.GservicesCache.preloadPrefixes) {
				if (key.startsWith(prefix)) {
					// Once the prefix set is loaded, a missing key under a prefix returns null
					// without a query for that key.
					if (gservices.GservicesCache.prefixesLoaded && !gservices.GservicesCache.values.isEmpty()) {
						return null;
					}
					// Keys under a preloaded prefix are fetched together in one query
					Cursor cursor = contentResolver.query(gservices.GservicesCache.prefixUri, null, null, gservices.GservicesCache.preloadPrefixes, null);
					TreeMap map = new TreeMap();
					if (cursor != null) {
						try {
							while (cursor.moveToNext()) {
								map.put(cursor.getString(0), cursor.getString(1));
							}
						} finally {
							cursor.close();
						}
					}
					gservices.GservicesCache.values.putAll(map);
					gservices.GservicesCache.prefixesLoaded = true;
					if (gservices.GservicesCache.values.containsKey(key)) {
						String cached = (String) gservices.GservicesCache.values.get(key);
						if (cached != null) {
							result = cached;
						}
						return result;
					}
					return null;
				}
			}
		}
		// Runs outside the lock so a slow provider does not block other lookups.
		Cursor cursor = contentResolver.query(gservices.GservicesCache.contentUri, null, null, new String[]{key}, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				String string = cursor.getString(1);
				if (string != null && string.equals(null)) {
					string = null;
				}
				synchronized (gservices.GservicesCache.class) {
					if (token == gservices.GservicesCache.versionToken) {
						gservices.GservicesCache.values.put(key, string);
					}
				}
				if (string != null) {
					result = string;
				}
				return result;
			}
			// Caches a miss as null, so the next lookup for this key skips the query.
			synchronized (gservices.GservicesCache.class) {
				if (token == gservices.GservicesCache.versionToken) {
					gservices.GservicesCache.values.put(key, null);
				}
			}
			return null;
		} finally {
			cursor.close();
		}
	}
	
	@Override
	public final Object then(tasks.TaskResult task) {
		ResultBundleSource source = (ResultBundleSource) primary;
		Bundle request = (Bundle) secondary;
		Objects.requireNonNull(source);
		if (task.isSuccessful()) {
			Bundle response = (Bundle) task.getResult();
			if (response != null && response.containsKey("google.messenger")) {
				return source.request(request).continueWithTask(Runnable::run, messaging.BundleContinuation.INSTANCE);
			}
		}
		return task;
	}
}
