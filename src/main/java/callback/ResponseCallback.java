package callback;

/**
 * Listener of the app's legacy request layer ({@code com.calralia.base.controler.ApiRequest},
 * {@code BureauRequest}, {@code ApiCallback}): each answer comes back with the request body, the
 * parsed response (or error text) and the request's url/tag.
 */
public interface ResponseCallback {
    void handleResponse(Object request, Object response, String tag);

    void handleErrorMessage(Object request, Object response, String tag);

    void handleServerError(Object request, Object response, String tag);
}
