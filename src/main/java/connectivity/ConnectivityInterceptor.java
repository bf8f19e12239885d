package connectivity;

import android.content.Context;

import app.network3.AbstractNetworkInterceptor;

/**
 * The network interceptor that fails a request at once with NetworkException when the device has
 * no connection (AbstractNetworkInterceptor reads its context).
 */
public class ConnectivityInterceptor extends AbstractNetworkInterceptor {

    public final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }
}
