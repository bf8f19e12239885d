package app.network3;

import androidx.annotation.NonNull;

import c00.q_2;
import c00.v_2;
import c00.z_2;

import com.bumptech.glide.g_2;
import com.pb.core.network.NetworkException;

import connectivity.ConnectivityInterceptor;

import h00.f_2;

import java.io.IOException;

/**
 * Subclasses must be ConnectivityInterceptor: intercept casts this to read its context, so any
 * other subclass throws ClassCastException on each request.
 */
public abstract class AbstractNetworkInterceptor implements q_2 {

    @Override
    public final z_2 intercept(@NonNull q_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        v_2 networkRequest = realChain.f;
        // the concrete subclass holds the context used for the connectivity check
        if (!g_2.i(((ConnectivityInterceptor) this).context))
            throw new NetworkException();
        return realChain.a(networkRequest);
    }
}
