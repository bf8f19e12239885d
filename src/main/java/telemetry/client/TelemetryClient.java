/*
 * Connection client for the client telemetry service; it passes 270 and its settings to the md.d_2
 * base constructor. r wraps a bound binder in a TelemetryServiceProxy. y and z return the service
 * descriptor and the start action, t returns the telemetry feature list, and v builds a bundle
 * from the stored options.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import gmsbase.TelemetryFeatures;

import md.n_2;

import signin.ConnectionFailedListener;

import java.util.Objects;

public final class TelemetryClient extends md.d_2 {
    public final n_2 options;

    public TelemetryClient(Context context, Looper looper, md.c_2 clientSettings, n_2 options, id.c_2 connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder gives null. A local interface of the proxy type is reused; otherwise a new
        // proxy wraps the binder.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
        }
        return proxy;
    }

    @Override
    @NonNull
    public final String y() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String z() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final int i() {
        return 203400000;
    }

    @Override
    public final Feature[] t() {
        return TelemetryFeatures.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle v() {
        n_2 apiOptions = this.options;
        // The options must not be null here; requireNonNull throws NullPointerException if none
        // were given.
        Objects.requireNonNull(apiOptions);
        Bundle bundle = new Bundle();
        String str = apiOptions.a;
        // The api entry is added only when the options field a is set, so a null value yields an
        // empty bundle.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }
}
