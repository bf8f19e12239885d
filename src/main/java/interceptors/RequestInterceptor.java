package interceptors;

import com.pb.core.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method, URL and reply code through Logger (tracker NetworkClient, ApiClient). */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger.INSTANCE.getLogTreeBroadcaster().debug(request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
