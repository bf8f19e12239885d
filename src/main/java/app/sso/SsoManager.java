/*
 * Holds a lazily created shared instance that sends three SSO calls: authorization code, OTP and
 * QR code verification. Each request method reads the Configuration stored as AccountSyncer's
 * token and builds a fresh SsoApiService for its base URL with a ConnectivityInterceptor. It then
 * creates the Retrofit call and a new SsoResponseHandler, shows the loader if asked, and enqueues
 * the call with that handler. The response reaches the caller's SsoCallback through the handler.
 * getInstance throws until AccountSyncer holds a token.
 */
package app.sso;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import com.pb.core.analytics.manager.vms.VisitMap;
import com.pb.core.models.AppJourneys;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.request.OtpRequest;
import com.pb.core.sso.models.request.SSORequest;
import com.pb.core.sso.models.request.VerifyQrCodeRequest;
import com.pb.core.sso.network.SsoApiService;


import java.util.ArrayList;


import retrofit2.Call;

import app.sync2.AccountSyncer;
import com.pb.core.network.ServiceFactory;
import connectivity.ConnectivityInterceptor;
import app.session.prefs.VisitIdPrefs;

/**
 * To create this class only once using lazy initialization
 * Singleton facilitates SSO SP, SDK to call GLSS APIs
 *
 */
public final class SsoManager {

    /**
     * Replaced on every request with a new service, so a value passed to the constructor lasts
     * only until the first request.
     */
    public Object apiService;
    public static SsoManager instance;

    public SsoManager() {

    }

    /**
     * Returns the shared instance, failing if the SSO configuration was not initialised.
     *
     * @return the SSO manager
     */

    public static SsoManager getInstance() {
        // Creation is double-checked under the class lock. The token check runs on every call, so
        // getInstance throws whenever AccountSyncer has no token, even after the instance exists.
        if (instance == null) {
            synchronized (SsoManager.class) {
                if (instance == null) {
                    instance = new SsoManager();
                }
            }
        }
        if (AccountSyncer.getInstance().token == null) {
            throw new RuntimeException("SSO_CONFIG_INIT_EXCEPTION: initialise PbSSOConfig in your Application Class, PbSSOConfig.init(Configuration configuration);");
        }
        return instance;
    }

    public SsoManager(Object apiService) {
        this.apiService = apiService;
    }

    /**
     * Requests an authorization code, filling in a visit id when the request has none.
     */
    public void requestAuthorizationCode(SSORequest request, SsoCallback callback) {
        // The token must be a Configuration, or this cast throws ClassCastException.
        Configuration configuration = (Configuration) AccountSyncer.getInstance().token;
        apiService = ServiceFactory.INSTANCE.createService(configuration.getBaseUrl(), SsoApiService.class, null,
                new ConnectivityInterceptor(request.context));
        AuthorizeRequest authorizeRequest = (AuthorizeRequest) request.request;
        // Visit id fallback order: the visit map entry keyed by the hash of the home journey
        // string, the same key again, then the absolute visit id from VisitIdPrefs. Whatever value
        // results is set on the request as found.
        if (TextUtils.isEmpty(authorizeRequest.getVisitId())) {
            AppJourneys journeys = AppJourneys.HOME;
            String productId = journeys.getJourney();
            VisitMap visitMap = VisitMap.INSTANCE;
            String absoluteVisitId = visitMap.getVisitId(productId.hashCode());
            if (absoluteVisitId == null) {
                absoluteVisitId = visitMap.getVisitId(journeys.getJourney().hashCode());
                if (absoluteVisitId == null) {
                    VisitIdPrefs visitIdPrefs = VisitIdPrefs.INSTANCE;
                    absoluteVisitId = visitIdPrefs.getAbsoluteVisitId();
                }
            }
            authorizeRequest.setVisitId(absoluteVisitId);
        }
        Call<ResponseBody> call = ((SsoApiService) apiService).createAuthorizationCode(authorizeRequest);
        // The loader is shown before the call is enqueued; the handler dismisses it when the call
        // ends, if the request has a context and asked for a loader.
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

    /**
     * Requests an OTP.
     */
    public void requestOtp(SSORequest request, SsoCallback callback) {
        Configuration configuration = (Configuration) AccountSyncer.getInstance().token;
        apiService = ServiceFactory.INSTANCE.createService(configuration.getBaseUrl(), SsoApiService.class, null,
                new ConnectivityInterceptor(request.context));
        // Unlike the authorization call, the OTP and QR calls also send the request's headers.
        Call<ResponseBody> call = ((SsoApiService) apiService).createOtp(request.getHeader(), (OtpRequest) request.request);
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

    /**
     * Requests verification of a QR code.
     */
    public void requestQrVerify(SSORequest request, SsoCallback callback) {
        Configuration configuration = (Configuration) AccountSyncer.getInstance().token;
        apiService = ServiceFactory.INSTANCE.createService(configuration.getBaseUrl(), SsoApiService.class, null,
                new ConnectivityInterceptor(request.context));
        // SsoCallbackTask skips saving authorization for this request type.
        Call<ResponseBody> call = ((SsoApiService) apiService).verifyQrCode(request.getHeader(), (VerifyQrCodeRequest) request.request);
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

}
