// Stand-in for the WebEngage header interceptor (WebEngage marketing SDK, not served): the report
// download client adds it after the bureau interceptor; with no WebEngage SDK it adds nothing and
// passes each request on unchanged.
package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class WebEngageAdditionInterceptor implements Interceptor {
    public static final WebEngageAdditionInterceptor INSTANCE = new WebEngageAdditionInterceptor();

    private WebEngageAdditionInterceptor() { }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
