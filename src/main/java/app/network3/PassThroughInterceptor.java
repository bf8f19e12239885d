package app.network3;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Adds nothing of its own: passes the chain's request straight on.
 */
public final class PassThroughInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
