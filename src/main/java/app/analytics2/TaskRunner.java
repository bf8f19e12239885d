/*
 * Runs one of three jobs chosen by kind. Kind 0 logs, then tells the helper's
 * AnalyticsServiceBinder to finish the job parameters. Kind 1 reads a saved resource file and
 * passes it to a consumer, or reports failure when the file is missing. Other kinds fetch the app
 * instance id while holding the lock on an AtomicReference, honour analytics storage consent,
 * cache and persist the id, and notify the waiting thread.
 */
package app.analytics2;

import android.app.job.JobParameters;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AnalyticsHelper;
import common.Preconditions;
import measurement.AppInstanceIdClient;
import measurement.AppInstanceIdFetcher;
import measurement.AppMeasurementHost;

public final class TaskRunner implements Runnable {
	public final int kind;
	public final Object target, callback, source;


	public TaskRunner(AnalyticsHelper group, AnalyticsLogger info, JobParameters params) {
		this.kind = 0;
		this.target = group;
		this.callback = info;
		this.source = params;
	}

	/**
	 * The argument order is source, target, callback. Kind 1 expects a ResourceStore, a String id
	 * and a ResourceConsumer. Other non-zero kinds expect an AppInstanceIdFetcher, an
	 * AtomicReference and a zzq.
	 */
	public TaskRunner(Object source, Object target, Object callback, int kind) {
		this.kind = kind;
		this.source = source;
		this.target = target;
		this.callback = callback;
	}


	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				final AnalyticsHelper group = (AnalyticsHelper) target;
				final AnalyticsLogger info = (AnalyticsLogger) callback;
				final JobParameters params = (JobParameters) source;

				Objects.requireNonNull(group);
				info.logVerbose("AnalyticsJobService processed last dispatch request");
				((AnalyticsServiceBinder) group.secondary).finishJob(params);
				return;
			}
			case 1: {
				final ResourceStore store = (ResourceStore) source;
				final String resourceId = (String) target;
				final ResourceConsumer consumer = (ResourceConsumer) callback;

				Objects.requireNonNull(store);
				try {
					// Only FileNotFoundException is handled here; the consumer then gets
					// onFailure(0, 1) after a warning that names the resource.
					consumer.onLoaded(ResourceStore.readStream(new FileInputStream(store.getResourceFile(resourceId))));
				} catch (FileNotFoundException e) {
					String valueOf = String.valueOf(ResourceStore.getResourceName(resourceId));
					ResourceLog.warn(valueOf.length() != 0 ? "Saved resource not found: ".concat(valueOf) : new String("Saved resource not found: "));
					consumer.onFailure(0, 1);
				}
				return;
			}
			default: {
				// The whole fetch holds the reference's monitor, which the notify in finally
				// requires; otherwise notify throws IllegalMonitorStateException.
				synchronized ((AtomicReference) target) {
					try {
						// When consent is denied, the cached and persisted ids are cleared and the
						// reference is set to null. A RemoteException is logged and leaves the
						// reference unchanged.
						if (((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getPersistedConfig().getConsentSettings().isGranted(zzah.ANALYTICS_STORAGE)) {
							final AppInstanceIdFetcher appInstanceIdFetcher = (AppInstanceIdFetcher) this.source;
							final AppInstanceIdClient appInstanceIdClient = appInstanceIdFetcher.client;
							// Without a client, the error is logged and the method returns;
							// finally still notifies, and the reference keeps its previous value.
							if (appInstanceIdClient == null) {
								((AppMeasurementHost) appInstanceIdFetcher.host).getLogger().error.log("Failed to get app instance id");
								return;
							}
							Preconditions.checkNotNull((zzq) this.callback);
							((AtomicReference) target).set(appInstanceIdClient.getAppInstanceId((zzq) this.callback));
							final String str = (String) ((AtomicReference) target).get();
							// Only a non-null id is cached and persisted, but onRequestComplete
							// runs either way.
							if (str != null) {
								((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getEventLogger().setCachedAppInstanceId(str);
								((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getPersistedConfig().appInstanceId.set(str);
							}
							((AppInstanceIdFetcher) source).onRequestComplete();
						} else {
							((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getLogger().debug.log("Analytics storage consent denied; will not get app instance id");
							((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getEventLogger().setCachedAppInstanceId(null);
							((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getPersistedConfig().appInstanceId.set(null);
							((AtomicReference) target).set(null);
						}
					} catch (RemoteException ex) {
						((AppMeasurementHost) ((AppInstanceIdFetcher) source).host).getLogger().error.logWithArgument("Failed to get app instance id", ex);
					} finally {
						// every path wakes the thread waiting on the reference
						((AtomicReference) target).notify();
					}
				}
				return;
			}
		}
	}
}
