/*
 * Binder proxy for the client telemetry service, fixed to that service's interface descriptor.
 */
package telemetry.client;

import android.os.IBinder;

import gmsbase.ServiceProxy;

public final class TelemetryServiceProxy extends ServiceProxy {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
