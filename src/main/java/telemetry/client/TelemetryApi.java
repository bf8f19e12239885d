/*
 * Client API for sending telemetry data to the client telemetry service. The static block builds
 * the API descriptor once, from a new client key and a TelemetryClientBuilder. Every TelemetryApi
 * instance is created against that descriptor.
 */
package telemetry.client;

import android.content.Context;

import tasks.PendingResult;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import gmsbase.TelemetryFeatures;

import md.n_2;

import signin.RegisterMethod;

public final class TelemetryApi extends com.google.android.gms.common.api.b_2 {
    public static final TelemetryClientBuilder CLIENT_BUILDER;
    public static final com.google.android.gms.common.api.a_2 API;

    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public TelemetryApi(Context context) {
        super(context, API, n_2.b, com.google.android.gms.common.api.b_2.a_2.c);
    }

    public final PendingResult<Void> logTelemetry(TelemetryData telemetryData) {
        // logTelemetry wraps the data in a TelemetryTask, which performs the binder send. It
        // requires the telemetry feature, sets enabled to false, and passes the built registration
        // to the inherited d with argument 2.
        RegisterMethod.Registrar registrar = new RegisterMethod.Registrar<>();
        registrar.features = new Feature[]{TelemetryFeatures.TELEMETRY_FEATURE};
        registrar.enabled = false;
        registrar.syncable = new TelemetryTask(telemetryData);
        return d(2, registrar.build());
    }
}
