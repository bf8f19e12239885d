/*
 * Fails a request before it reaches the network when the device has no connection; otherwise it
 * passes the request down the OkHttp chain unchanged.
 */
package app.network3;

import androidx.annotation.NonNull;

import com.jalsania.main.base.utils.NetworkUtils;
import com.pb.core.network.NetworkException;

import connectivity.ConnectivityInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Subclasses must be ConnectivityInterceptor, because intercept casts this to read its context;
 * any other subclass throws ClassCastException on the first request.
 */
public abstract class AbstractNetworkInterceptor implements Interceptor {

    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request networkRequest = chain.request();
        // the concrete subclass holds the context used for the connectivity check
        if (!NetworkUtils.isNetworkConnected(((ConnectivityInterceptor) this).context))
            throw new NetworkException();
        return chain.proceed(networkRequest);
    }
}
