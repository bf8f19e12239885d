/*
 * OkHttp interceptor that adds every entry of its header map to each request passing through, then
 * hands the request on. A null or empty map is replaced by a map holding only a JSON content type,
 * which later requests reuse.
 */
package app.network.interceptor2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

@Deprecated
public final class HeaderInterceptor implements Interceptor {

    public HashMap<String, String> headers;

    public HeaderInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (this.headers == null || this.headers.isEmpty()) {
            this.headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
        }

        Set<String> headerSets = this.headers.keySet();

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addHeader appends, so a header name the request already carries is sent twice.
        for (String headerKey : headerSets) {
            builder.addHeader(headerKey, this.headers.get(headerKey));
        }

        return chain.proceed(builder.build());
    }
}
