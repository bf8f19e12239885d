/*
 * Runs one of three jobs chosen by kind, each on a target of a matching type. Kind 0 starts up an
 * AnalyticsController: it logs whether the receivers and service are registered, prepares the
 * event queue, disables dispatching for each missing network permission, connects to the service
 * if still allowed, and reschedules dispatch. Kind 1 asks the container's loader to load a
 * ContainerInstance, with this object as the listener, and onCompleted then dispatches the result
 * or schedules a retry. Any other kind records a SessionEvent as the app going to the background
 * and logs an "_ab" event.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import analytics.AnalyticsHelper;
import common.Preconditions;
import measurement.AppMeasurementHost;
import measurement.MeasurementHost;
import measurement.SessionEvent;
import threading.Tracing;
import wrappers.PermissionChecker;

public final class AnalyticsTask implements Runnable, ResultListener {
	
	/**
	 * Selects the branch of run() and so the type target must have: 0 needs an
	 * AnalyticsController, 1 a ContainerInstance, and any other value a SessionEvent.
	 */
	public int kind;
	public final Object target;

	public AnalyticsTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Builds a kind 1 task; run() passes this same object to the loader as listener, so
	 * onCompleted also casts target to ContainerInstance.
	 */
	public AnalyticsTask(ContainerInstance container) {
		this(container, 1);
	}

	@Override
	public final void onCompleted(AnalyticsResult result) {
		// A result whose status is Status.f goes to the container's executor wrapped in a
		// DispatchTask; any other status leads to a scheduled refresh instead.
		if (result.status == Status.f) {
			int capacity = android.support.v4.media.b_2.a(((ContainerInstance) this.target).containerId, 47);
			new StringBuilder(capacity);
			ContainerInstance container = ((ContainerInstance) this.target);
			container.executor.execute(new DispatchTask(container, result, 0));
		} else {
			ContainerInstance container = ((ContainerInstance) this.target);
			// The refresh delay is what backoff.nextDelay returns for 600000 and 86400000 ms, plus
			// 3600000 ms; for example, a returned 600000 schedules the refresh 4200000 ms (70
			// minutes) out.
			ContainerInstance.scheduleRefresh(container, container.backoff.nextDelay(600000L, 86400000L) + 3600000L);
		}

	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				AnalyticsController controller = (AnalyticsController) target;

				controller.checkInitialized();
				Tracing.verifyThread();

				Context context = ((AnalyticsContext) controller.analytics).context;

				if (!ReceiverChecker.isReceiverEnabled(context)) {
					controller.logInfo("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
				} else if (!AnalyticsHelper.isServiceEnabled(context)) {
					controller.logWarning("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
				}

				// cached result of the campaign receiver check
				Boolean cached = CampaignTrackingReceiver.a;

				// check the receiver once and cache the result
				boolean registered;
				// The static field is shared by the process, so once any run has stored a result,
				// later runs use it and skip ReceiverRegistry.
				if (cached != null) {
					registered = (boolean) cached;
				} else {
					registered = ReceiverRegistry.isComponentEnabled(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
					CampaignTrackingReceiver.a = registered;
				}

				if (!registered) {
					controller.logInfo("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
				}

				controller.getEventQueue().prepare();

				// check network permissions and disable analytics if one is missing
				if (PermissionChecker.of(controller.getContext()).checkPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
					controller.logWarning("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
					controller.checkInitialized();
					Tracing.verifyThread();
					// Each missing permission runs this disable sequence separately, so lacking
					// both permissions shuts the dispatcher down and reschedules twice.
					controller.disabled = true;
					controller.dispatcher.shutdown();
					controller.updateDispatchSchedule();
				}

				if (PermissionChecker.of(controller.getContext()).checkPermission("android.permission.INTERNET") != 0) {
					controller.logWarning("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
					controller.checkInitialized();
					Tracing.verifyThread();
					controller.disabled = true;
					controller.dispatcher.shutdown();
					controller.updateDispatchSchedule();
				}

				if (AnalyticsHelper.isServiceEnabled(controller.getContext())) {
					controller.logVerbose("AnalyticsService registered in the app manifest and enabled");
				} else {
					controller.logInfo("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
				}

				// A disabled controller never connects, so a missing permission above also keeps
				// the service disconnected; an existing connection is not reopened.
				if ((!controller.disabled && !controller.connection.isConnected())) {
					controller.connectToService();
				}

				// Runs last so the schedule reflects the final disabled flag and connection state.
				controller.updateDispatchSchedule();
				break;
			case 1:
				// Loading is only allowed in container state 2; any other state fails checkState.
				Preconditions.checkState(((ContainerInstance)this.target).state == 2);
				ClientIdStore client = ClientIdStore.getInstance();
				ContainerInstance container = (ContainerInstance)this.target;
				String id = container.containerId;
				int matches = 0;

				// matches is used as a boolean: 1 skips the load when the ClientIdStore instance
				// is active for this same container id.
				if (client.isActive() && client.containerId.equals(id)) {
					matches = 1;
				}

				if (matches == 0) {
					int capacity = android.support.v4.media.b_2.a(((ContainerInstance)this.target).containerId, 24);
					new StringBuilder(capacity);
					ArrayList<Integer> categories = new ArrayList<>();
					categories.add(0);
					container = (ContainerInstance)this.target;
					// Passes this object as the result listener, and the container's backoff is
					// the one onCompleted later uses for its retry delay.
					container.loader.load(container.containerId, container.requestSettings, container.requestContext, categories, this, container.backoff);
				}

				break;
			default:
				SessionEvent sess = (SessionEvent) target;
				final AnalyticsHelper helper = sess.helper;

				final long eventTime = sess.eventTime;
				long elapsedTime = sess.elapsedTime;
				((MeasurementHost)helper.secondary).checkOnWorkerThread();
				((AppMeasurementHost)((MeasurementHost)helper.secondary).host).getLogger().verbose.log("Application going to the background");
				((AppMeasurementHost)((MeasurementHost)helper.secondary).host).getPersistedConfig().appBackgrounded.set(true);
				Bundle params = new Bundle();

				// When the config flag is off, the session timer is cancelled and the tracker is
				// updated with the event's elapsed time; when the flag is on, the tracker is left
				// as it is.
				if (!((AppMeasurementHost)((MeasurementHost)helper.secondary).host).config.isFlagEnabled()) {
					((MeasurementHost)helper.secondary).sessionTracker.timer.cancel();
					((MeasurementHost)helper.secondary).sessionTracker.update(false, false, elapsedTime);
				}

				((AppMeasurementHost)((MeasurementHost)helper.secondary).host).getEventLogger().logEvent("auto", "_ab", eventTime, params);
				break;
		}
	}
}
