// Stand-in for the card issuer's middleware (the hosts middleware.example, gateway.example,
// api.cardgateway.example, api.example under /Partner/Middleware/API), which the card SDK reaches
// through Volley. It is a Volley Network: install() gives the SDK (MyCardApplication) a
// request queue over this network instead of BasicNetwork over HurlStack, so no request leaves the
// machine (BasicNetwork is not used: it needs org.apache.http.StatusLine, absent from android-all 35). It keeps
// every request it gets, reads the service name from the RequestHeader, and answers in the
// middleware's envelope (Status, ResponseHeader with the body's MessageHashKey, ResponseBody)
// with what a test put for that service, or with Status errors.
package cardmiddleware;

import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.brabelor.securitydroid.AESEncryptionDecryption;
import com.melveren.utils.MyCardApplication;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import security.pin.PinEncryptor;
import session.AppSessionInfo;

public final class MiddlewareStandIn implements Network {
    /** One request as the middleware received it. */
    public static final class Received {
        public final String url;
        public final String service;
        public final JSONObject header;
        public final JSONObject body;
        /** The session password the request's fields were encrypted with. */
        private final String password = AppSessionInfo.getInstance().password;

        Received(String url, String service, JSONObject header, JSONObject body) {
            this.url = url;
            this.service = service;
            this.header = header;
            this.body = body;
        }

        /** A field nested under the body's objects (path ends with the field), in clear. */
        public String clearAt(String... path) {
            JSONObject o = body;
            for (int i = 0; i < path.length - 1; i++) o = o.optJSONObject(path[i]);
            String v = o.optString(path[path.length - 1], null);
            return v == null ? null : AESEncryptionDecryption.decrypt(v, password);
        }

        /** A request field the SDK encrypted with the session password, in clear. */
        public String clear(String bodyKey, String field) {
            String v = body.optJSONObject(bodyKey).optString(field, null);
            return v == null ? null : AESEncryptionDecryption.decrypt(v, password);
        }
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<Received, JSONObject>> services = new HashMap<>();
    private final String sessionId = "MW-SESSION-1";

    /** Answers service with the body the function builds (null: Status error from fail()). */
    public MiddlewareStandIn on(String service, Function<Received, JSONObject> answer) {
        services.put(service.toUpperCase(), answer);
        return this;
    }

    /** A Status error answer, for use inside an on() function. */
    public static JSONObject fail(String errorCode, String displayText) {
        try {
            return new JSONObject().put("__status", new JSONObject().put("StatusCode", "1").put("ErrorCode", errorCode)
                    .put("ErrorMessage", displayText).put("DisplayText", displayText));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a queue over this network in the card SDK's place. */
    public MiddlewareStandIn install() {
        RequestQueue queue = new RequestQueue(new NoCache(), this, 1);
        queue.start();
        try {
            Field f = MyCardApplication.class.getDeclaredField("requestQueue");
            f.setAccessible(true);
            f.set(MyCardApplication.getInstance(), queue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        try {
            JSONObject envelope = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
            JSONObject header = envelope.getJSONObject("RequestHeader");
            String service = header.getJSONObject("MessageKey").getString("ServiceRequestId");
            Received r = new Received(request.getUrl(), service, header, envelope.getJSONObject("RequestBody"));
            received.add(r);
            Function<Received, JSONObject> answer = services.get(service.toUpperCase());
            JSONObject body = answer == null ? fail("MWNOSERVICE", "Service " + service + " is not available") : answer.apply(r);
            JSONObject out = new JSONObject();
            if (body.has("__status")) {
                out.put("Status", body.getJSONObject("__status"));
            } else {
                out.put("Status", new JSONObject().put("StatusCode", "0").put("ErrorCode", "0").put("DisplayText", ""));
                JSONObject device = header.getJSONObject("DeviceInfo");
                out.put("ResponseHeader", new JSONObject()
                        .put("MessageKey", header.getJSONObject("MessageKey"))
                        .put("ResponseMessageInfo", header.getJSONObject("RequestMessageInfo"))
                        .put("DeviceInfo", new JSONObject().put("DeviceID", device.optString("DeviceID")))
                        .put("AdditionalInfo", new JSONObject().put("SessionId", sessionId).put("SVersion", "1.0"))
                        .put("Security", new JSONObject().put("Token", new JSONObject()
                                .put("MessageHashKey", PinEncryptor.getInstance().generateHashResponseBody(body.toString())))));
                out.put("ResponseBody", body);
            }
            byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
            List<Header> headers = new ArrayList<>();
            headers.add(new Header("Content-Type", "application/json; charset=utf-8"));
            return new NetworkResponse(200, bytes, false, System.currentTimeMillis() - start, headers);
        } catch (org.json.JSONException e) {
            throw new NoConnectionError(e);
        }
    }
}
