/*
 * Runnable that performs one of three tasks chosen by kind, casting target and argument to the
 * types that task expects. Kind 1 routes a container event by the container's state: it evaluates
 * tags, queues the event, or logs it through the measurement proxy. Kind 2 stores or removes a
 * conditional property for its app on a measurement service. Any other kind builds a conditional
 * property from a bundle and sends it to the host's service client.
 */
package signin;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.b_2;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Objects;

import app.analytics2.ContainerEvent;
import app.analytics2.ContainerInstance;
import md.Preconditions;
import ue.AnalyticsResult;
import ue.AppMeasurementHost;
import ue.MeasurementComponent;
import ue.MeasurementService;
import app.reflect.LogUtils;

public final class TaskRunnable implements Runnable{
    // selects which of the three tasks this runnable performs
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public void run(){
        if (kind != 1){
            if (kind != 2){
                // In the default branch, target must be a MeasurementComponent and argument a
                // bundle. The checks below reject a wrong thread, an uninitialised component, a
                // null bundle, an empty name or origin, or a missing value before anything is
                // built.
                MeasurementComponent component = (MeasurementComponent) target;
                Bundle bundle = (Bundle) argument;
                component.checkOnWorkerThread();
                component.checkInitialized();
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                // When measurement is disabled, the property is dropped after a verbose log entry,
                // so nothing reaches the service client.
                if (!((AppMeasurementHost) component.host).isEnabled()) {
                    ((AppMeasurementHost) component.host).getLogger().verbose.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // The property's timestamp comes from triggered_timestamp; Bundle.getLong yields 0
                // if that key is absent.
                zzli property = new zzli(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                zzaw triggeredEvent;
                zzaw timedOutEvent;
                zzaw expiredEvent;
                // All three events share the bundle's app id and origin. If any creation throws
                // IllegalArgumentException, the task returns silently and no property is set.
                try {
                    triggeredEvent = ((AppMeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0, true);
                    timedOutEvent = ((AppMeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0, true);
                    expiredEvent = ((AppMeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Argument order matters: the timed-out event comes with trigger_timeout, then the
                // triggered event with time_to_live, then the expired event last.
                zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                ((AppMeasurementHost) component.host).getServiceClient().setConditionalProperty(conditionalProperty);
            }else {
                ((MeasurementService) target).analytics.checkReady();
                // In kind 2, the property is removed when o() on the argument's c field returns
                // null and stored otherwise; analytics readiness is checked first.
                if (((zzac) argument).c.o() == null) {
                    AnalyticsResult analytics = ((MeasurementService) target).analytics;
                    zzac conditionalProperty = (zzac) argument;
                    Objects.requireNonNull(analytics);
                    // Both paths look up app info by the property's app id and do nothing when
                    // none is found. A null app id throws NullPointerException first.
                    String appId = conditionalProperty.a;
                    Objects.requireNonNull(appId, "null reference");
                    zzq appInfo = analytics.findAppInfo(appId);
                    if (appInfo != null) {
                        analytics.removeConditionalProperty(conditionalProperty, appInfo);
                    }
                }else {
                    AnalyticsResult analytics = ((MeasurementService) target).analytics;
                    zzac conditionalProperty = (zzac) argument;
                    Objects.requireNonNull(analytics);
                    String appId = conditionalProperty.a;
                    Objects.requireNonNull(appId, "null reference");
                    zzq appInfo = analytics.findAppInfo(appId);
                    if (appInfo != null) {
                        analytics.storeConditionalProperty(conditionalProperty, appInfo);
                    }
                }
            }
        }else {
            // In kind 1, the container's state decides what happens to the event. State 2
            // evaluates tags at once, state 1 appends the event to pendingEvents, and state 3 logs
            // passthrough events and discards the rest. Any other state takes no action.
            if (((ContainerInstance) target).state == 2) {
                String eventName = String.valueOf(((ContainerEvent) argument).name);
                if (eventName.length() != 0) {
                    "Evaluating tags for event ".concat(eventName);
                }
                ((ContainerInstance) target).tagEvaluator.evaluate((ContainerEvent) argument);
            }else if (((ContainerInstance) target).state == 1) {
                ((ContainerInstance) target).pendingEvents.add((ContainerEvent) argument);
                int capacity = b_2.a(((ContainerEvent) argument).name, 30);
                new StringBuilder(capacity);
            }else if (((ContainerInstance) target).state == 3) {
                int capacity = b_2.a(((ContainerEvent) argument).name, 61);
                new StringBuilder(capacity);
                // In state 3, only passthrough events reach the measurement proxy, logged under
                // origin "app" with the event's own timestamp.
                if (((ContainerEvent) argument).passthrough) {
                    try {
                        ((ContainerInstance) target).measurementProxy.logEvent("app", ((ContainerEvent) argument).name, ((ContainerEvent) argument).params, ((ContainerEvent) argument).getTimestamp());
                        int loggedCapacity = String.valueOf(((ContainerEvent) argument).name).length() + 38;
                        new StringBuilder(loggedCapacity);
                    }catch (RemoteException e) {
                        // A RemoteException from the proxy is logged with the container's context
                        // and not rethrown, so run finishes normally.
                        LogUtils.logException("Error logging event with measurement proxy:", e, ((ContainerInstance) target).context);
                    }
                }else {
                    String eventName = String.valueOf(((ContainerEvent) argument).name);
                    if (eventName.length() != 0) {
                        "Discarded non-passthrough event ".concat(eventName);
                    }
                }
            }
        }
    }

    /**
     * The arguments are stored without any type check, so a kind paired with the wrong objects
     * fails only when run casts them.
     */
    public TaskRunnable(Object container, Object event, int kind1) {
        kind=kind1;
        target = container;
        argument = event;
    }
}
