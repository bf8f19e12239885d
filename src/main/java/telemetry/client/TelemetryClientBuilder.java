/*
 * Factory the telemetry API hands its descriptor. b builds a TelemetryClient and casts the untyped
 * options object to n_2, so options of any other type throw ClassCastException.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import md.n_2;

import signin.ConnectionFailedListener;

public final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, md.c_2 clientSettings, Object obj, id.c_2 connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new TelemetryClient(context, looper, clientSettings, (n_2) obj, connectionCallbacks, connectionFailedListener);
    }
}
