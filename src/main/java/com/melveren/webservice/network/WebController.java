/*
 * Sends a JSON request through Volley and turns the reply into an object of class clazz, or into a
 * StatusResponse, for a listener. parseNetworkResponse runs first and reads a
 * Status/ResponseHeader/ResponseBody envelope. It checks the body hash against the header's
 * messageHashKey and adds a password from AESEncryptionDecryption.createPassword under piKey. It
 * also stores the parsed header in responseHeader and updates session state. deliverResponse and
 * deliverError then route the result to WebResponseListener callbacks by type and error code, or,
 * when isMoBank is set, to MoBankWebResponseListener, which expects an mbgwres wrapper instead.
 */
package com.melveren.webservice.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.utils.Logger;
import com.brabelor.securitydroid.AESEncryptionDecryption;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.session2.SessionManager;
import app.session2.SingletonHolder;
import session.AppSessionInfo;
import security.pin.PinEncryptor;

public class WebController<T> extends JsonRequest<T> {
    /**
     * Top-level keys of the reply envelope, read in parseNetworkResponse.
     */
    private final String RESPONSE_STATUS_KEY = "Status";
    private final String RESPONSE_BODY_KEY = "ResponseBody";
    private final String RESPONSE_HEADER_KEY = "ResponseHeader";
    /**
     * Target type that Gson fills from the response body; it is also passed to the MoBank
     * listener.
     */
    private final Class<T> clazz;
    private final boolean allowEncryption;
    private final String accessToken;
    private final Map<String, String> headers;
    private final Priority priority;
    private WebResponseListener<T> webResponseListener;
    private MoBankWebResponseListener<T> moBankWebResponseListener;
    /**
     * Passed back in each WebResponseListener callback so the caller can tell its requests apart.
     */
    private int taskId = -1;
    private String strServiceRequestId;
    /**
     * Written by parseNetworkResponse only on a verified success reply and read by deliverResponse
     * for the message date. A non-status response therefore relies on that parse having run for
     * the same reply.
     */
    private ResponseHeader responseHeader;
    /**
     * Chooses the mbgwres parsing and the MoBank listener path; it starts false.
     */
    private boolean isMoBank = false;


    public WebController(
            final int method,
            final String url,
            final String requestBody,
            WebResponseListener<T> webResponseListener,
            Class<T> clazz,
            int taskId,
            final String accessToken,
            final Priority priority,
            int timeOut,
            String serviceRequestId,
            final boolean allowEncryption) {


        // The same listener serves as Volley's success listener and its error listener.
        super(method,
                url,
                requestBody,
                webResponseListener,
                webResponseListener);


        this.accessToken = accessToken;
        this.allowEncryption = allowEncryption;
        // Built once here and returned unchanged by getHeaders.
        this.headers = generateRequestHeader(accessToken);
        this.priority = priority;
        this.strServiceRequestId = serviceRequestId;
        this.webResponseListener = webResponseListener;
        this.clazz = clazz;
        this.taskId = taskId;
        // Replies are not cached, so parseNetworkResponse can pass null cache entries.
        setShouldCache(false);
        Logger.getInstance().printRequestLog(strServiceRequestId + " : " + requestBody);
        // Allows timeOut milliseconds per attempt, zero retries and a backoff multiplier of 1.0.
        setRetryPolicy(new DefaultRetryPolicy(timeOut,
                0,
                1.0f));

        // make sure the shared holder instance exists
        SingletonHolder holder;
        // Creates the shared SingletonHolder at most once; locking on its class stops concurrent
        // constructors from each creating one.
        synchronized (SingletonHolder.class) {
            if (SingletonHolder.instance == null) {
                SingletonHolder.instance = new SingletonHolder<>();
            }
            holder = SingletonHolder.instance;
        }
        Objects.requireNonNull(holder);
    }

    /**
     * Builds the request headers.
     */
    private HashMap<String, String> generateRequestHeader(final String accessToken) {
        // Only Content-Type is put into the map.
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }


    @Override
    public void deliverError(final VolleyError error) {
        // A null error is dropped and no listener is told.
        if(error != null) {
            if (isMoBank) {
                moBankWebResponseListener.onWebRequestError(error.getMessage(), clazz);
            } else {
                if(strServiceRequestId != null && error.getMessage() != null){
                    Logger.getInstance().printRequestLog(strServiceRequestId + " :ERROR: " + error.getMessage());
                }
                // SSL failures are found by the exception class name in the message text. If both
                // names appear, the SSLException branch wins and reports a timeout.
                if (error.getMessage() != null && (error.getMessage().contains("javax.net.ssl.SSLHandshakeException") || error.getMessage().contains("javax.net.ssl.SSLException"))) {
                    if (error.getMessage().contains("javax.net.ssl.SSLException")) {
                        webResponseListener.onWebRequestError("The request timed out", taskId);
                    } else {
                        // On the first handshake failure the app switches to certificate index 1,
                        // records the failure and queues this same request again. A failure after
                        // the index has changed goes to deliverSSLError.
                        if (MyCardApplication.getInstance().getCertificateIndex() == 0) {
                            MyCardApplication.getInstance().setCertificateIndex(1);
                            MyCardApplication.getInstance().isSSlFirstCertificateFailed(true);
                            MyCardApplication.getInstance().setSSLRequired(true);
                            MyCardApplication.getInstance().getRequestQueue().add(this);
                        } else {
                            webResponseListener.deliverSSLError(error.getMessage(), taskId);
                        }
                    }
                } else {
                    // Other errors map to fixed messages by Volley error type, falling back to the
                    // error's own message and then to a generic one.
                    if (error instanceof ServerError) {
                        webResponseListener.onWebRequestError("We are unable to process your request at this stage, kindly try after some time.", taskId);
                    } else if (error instanceof NetworkError) {
                        webResponseListener.onWebRequestError("Please check your internet connection", taskId);
                    } else if (error instanceof TimeoutError) {
                        webResponseListener.onWebRequestError("We apologize this service is temporarily unavailable.Please try later", taskId);
                    } else {
                        if (error.getMessage() != null)
                            webResponseListener.onWebRequestError(error.getMessage(), taskId);
                        else
                            webResponseListener.onWebRequestError("We apologize for the inconvenience caused. Please try again", taskId);
                    }
                }
            }
        }

    }

    @Override
    public void deliverResponse(final T response) {
        // A null result still reaches onError, as a StatusResponse carrying a generic message.
        if(response != null) {
            if (isMoBank) {
                moBankWebResponseListener.onWebRequestResponse(response, clazz);
            } else {
                // parseNetworkResponse returns a StatusResponse for failure statuses and hash
                // mismatches, so this type test separates errors from real bodies.
                if (response instanceof StatusResponse) {
                    StatusResponse statusResponse = (StatusResponse) response;
                    // These two error codes, compared ignoring case, count as an expired session;
                    // any other status goes to onError.
                    if (statusResponse.getErrorCode() != null && (statusResponse.getErrorCode().equalsIgnoreCase("MWACCERR") || statusResponse.getErrorCode().equalsIgnoreCase("MWIMINVUSR"))) {
                        webResponseListener.onSessionExpired(statusResponse, taskId);
                    } else {
                        webResponseListener.onError(statusResponse, taskId);
                    }
                } else {
                    // Uses the responseHeader stored during parsing; the date is null when the
                    // header has no request message info.
                    webResponseListener.onWebRequestResponse(response, taskId, responseHeader.getRequestMessageInfo() != null ? responseHeader.getRequestMessageInfo().getMessageDateTime() : null);
                }
            }
        } else{
            StatusResponse statusResponse = new StatusResponse();
            statusResponse.setDisplayText("We apologize for the inconvenience caused. Please try again");

            webResponseListener.onError(statusResponse, taskId);

        }

    }

    @Override
    public Response<T> parseNetworkResponse(final NetworkResponse response) {
        Response<T> res = null;
        JSONObject responseJson = null;
        try {
            // Decodes the body with the charset from the response headers, defaulting to UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            try {
                responseJson = new JSONObject(json);
                if (!isMoBank) {
                    Logger.getInstance().printRequestLog(strServiceRequestId + " : " + responseJson.toString());
                    if (responseJson.has(RESPONSE_STATUS_KEY)) {

                        // The first header pass only refreshes the session ID, if present,
                        // whatever the status turns out to be.
                        if (responseJson.has(RESPONSE_HEADER_KEY)) {
                            ResponseHeader responsHeader = new Gson().fromJson(responseJson.getJSONObject(RESPONSE_HEADER_KEY).toString(), ResponseHeader.class);
                            if (responsHeader != null) {
                                if (responsHeader.getAdditionalInfo() != null) {
                                    if (responsHeader.getAdditionalInfo().getSessionId() != null && !TextUtils.isEmpty(responsHeader.getAdditionalInfo().getSessionId())) {
                                        SessionManager.getInstance().sessionId = responsHeader.getAdditionalInfo().getSessionId();

                                    }
                                }
                            }


                        }

                        StatusResponse statusResponse = new Gson().fromJson(responseJson.getJSONObject(RESPONSE_STATUS_KEY).toString(), StatusResponse.class);
                        // Success needs both codes to equal 0; a null code throws, and the catch
                        // below turns it into a ParseError.
                        if (statusResponse.getStatusCode().equalsIgnoreCase("0") && statusResponse.getErrorCode().equalsIgnoreCase("0")) {
                            if (responseJson.has(RESPONSE_BODY_KEY)) {
                                responseHeader = new Gson().fromJson(responseJson.getJSONObject(RESPONSE_HEADER_KEY).toString(), ResponseHeader.class);
                                String valueForReqUUDIDAdDeviceId = responseHeader.getMessageKey().getRequestUUID();
                                String deviceId = responseHeader.getDeviceInfo().getDeviceID();
                                // The request UUID followed by the device ID is the input the
                                // password is derived from.
                                valueForReqUUDIDAdDeviceId = valueForReqUUDIDAdDeviceId + deviceId;
                                int sequence = AppSessionInfo.getInstance().sequence;
                                String sVersion = responseHeader.getAdditionalInfo().getsVersion();
                                // If sVersion is absent, the password, and so piKey, stays empty.
                                String password = "";
                                if (sVersion != null) {
                                    // sVersion is read as major.minor, and the minor part becomes
                                    // both the stored version and the createPassword start index:
                                    // 1.7 gives index 7. A value without a dot throws and becomes
                                    // a ParseError.
                                    int i = Integer.parseInt(sVersion.substring(0, sVersion.indexOf(".")));
                                    AppSessionInfo.getInstance().version = Integer.parseInt(sVersion.substring(sVersion.indexOf(".") + 1));
                                    password = AESEncryptionDecryption.createPassword(valueForReqUUDIDAdDeviceId, AppSessionInfo.getInstance().version);
                                    AppSessionInfo.getInstance().password = password;
                                }

                                String ResponseBodyHashKey = PinEncryptor.getInstance().generateHashResponseBody(responseJson.getString(RESPONSE_BODY_KEY));
                                String messageHashKey = responseHeader.getSecurity().getToken().getMessageHashKey();
                                // Hashes the body as the raw string from the envelope, before
                                // re-parsing, and compares it with messageHashKey ignoring case.
                                String hashKeyAsPerDoc = PinEncryptor.getInstance().generateHashResponseBody(responseJson.getString(RESPONSE_BODY_KEY));
                                if (messageHashKey.equalsIgnoreCase(hashKeyAsPerDoc)) {
                                    if (!TextUtils.isEmpty(responseHeader.getAdditionalInfo().getSessionId())) {
                                        SessionManager.getInstance().sessionId = responseHeader.getAdditionalInfo().getSessionId();
                                    }
                                    JSONObject objResponseJson = new JSONObject(responseJson.getString(RESPONSE_BODY_KEY));
                                    // Adds the derived password to the body as piKey before Gson
                                    // maps it onto clazz.
                                    objResponseJson.put("piKey", password);

                                    res = Response.success(new Gson().fromJson(objResponseJson.toString(), clazz), null);
                                } else {
                                    // On a hash mismatch the body is dropped and the
                                    // StatusResponse is returned with a generic text, which
                                    // deliverResponse sends to onError.
                                    statusResponse.setDisplayText("We apologize for the inconvenience caused. Please try again");
                                    res = Response.success(
                                            (T) statusResponse,
                                            HttpHeaderParser.parseCacheHeaders(response));

                                }

                            } else {
                                // A success status without a body is also returned as the
                                // StatusResponse, so callers see it through onError.
                                res = Response.success(
                                        (T) statusResponse,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }
                        } else {
                            res = Response.success(
                                    (T) statusResponse,
                                    HttpHeaderParser.parseCacheHeaders(response));
                        }
                    }
                    // Gson renders a null res as the text null, which JSONObject rejects, so a
                    // reply without Status ends as a ParseError through the catch below.
                    Logger.getInstance().printResponseLog(new JSONObject(new Gson().toJson(res)));
                    return res;
                } else {
                    try {
                        // split the Json based on "mbgwres" and take value from it
                        JSONObject mbGwResJson = responseJson.optJSONObject("mbgwres");

                        // When mbgwres carries a response, the inner response string must hash to
                        // HCheckValue, or res stays null. Without that wrapper, the whole reply
                        // maps onto clazz.
                        if (mbGwResJson != null && mbGwResJson.has("response")) {
                            Logger.getInstance().printRequestLog(mbGwResJson.toString());
                            JSONObject jsonObject = new JSONObject(mbGwResJson.getString("response"));
                            if (mbGwResJson.has("HCheckValue")) {
                                if (mbGwResJson.getString("HCheckValue").equalsIgnoreCase(PinEncryptor.getInstance().generateHashResponseBody(mbGwResJson.getString("response")))) {
                                    // Replaces the response string with its parsed object so that
                                    // Gson maps it as nested JSON.
                                    mbGwResJson.put("response", jsonObject);
                                    res = Response.success(new Gson().fromJson(mbGwResJson.toString(),
                                            clazz), null);
                                }
                            }
                        } else {
                            res = Response.success(new Gson().fromJson(responseJson.toString(),
                                    clazz), null);
                        }
                    } catch (Exception e) {
                        // Errors in this branch return res as it stood, possibly null, instead of
                        // a ParseError.
                        return res;
                    }

                }
            } catch (Exception e) {
                // Malformed JSON or a missing field becomes a Volley ParseError for deliverError.
                res = Response.error(new ParseError(e));
            }

        } catch (Exception e) {
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The constructor always sets headers, so this returns the Content-Type map.
        final Map<String, String> headers = this.headers;
        return (headers != null) ? headers : super.getHeaders();
    }

    @Override
    public Priority getPriority() {
        // Volley's queue orders requests by this value.
        return priority;
    }

    /**
     * Extends Volley's listener types so that it can be handed to super; this class calls the
     * extra methods itself.
     */
    public interface WebResponseListener<T> extends Response.Listener<T>,
            Response.ErrorListener {
        void onWebRequestResponse(final T response, int taskId, String date);

        void onWebRequestError(String error, int taskId);

        void deliverSSLError(String error, int taskId);

        void onError(StatusResponse statusResponse, int taskId);

        void onSessionExpired(StatusResponse statusResponse, int taskId);
    }

    /**
     * Variant for the mbgwres path that gets clazz instead of taskId in its response and error
     * callbacks.
     */
    public interface MoBankWebResponseListener<T> extends Response.Listener<T>,
            Response.ErrorListener {
        void onWebRequestResponse(final T response, Class<T> clazz);

        void onWebRequestError(String error, Class<T> clazz);

        void deliverSSLError(String error, int taskId);

        void onError(StatusResponse statusResponse, int taskId);

        void onSessionExpired(StatusResponse statusResponse, int taskId);
    }

}
