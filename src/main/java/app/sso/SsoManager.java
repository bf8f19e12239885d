package app.sso;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import com.google.android.play.core.assetpacks.AssetPackComponent;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.pb.core.analytics.manager.vms.VisitMap;
import com.pb.core.models.AppJourneys;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.request.OtpRequest;
import com.pb.core.sso.models.request.SSORequest;
import com.pb.core.sso.models.request.VerifyQrCodeRequest;
import com.pb.core.sso.network.SsoApiService;

import text.AmountText;

import java.util.ArrayList;

import inject.InstanceProvider;
import inject.Providers;
import inject.WrappedInstance;

import install.InstallRequest;

import fakeinstall.FakeInstaller;
import fakeinstall.SessionStateTransformer;

import retrofit2.Call;

import app.sync2.AccountSyncer;
import app.auth.AppContextHolder;
import app.session.prefs.VisitIdPrefs;
import events.AnalyticsEventFactory;

/**
 * To create this class only once using lazy initialization
 * Singleton facilitates SSO SP, SDK to call GLSS APIs
 *
 */
public final class SsoManager implements InstanceProvider, SessionStateTransformer {

    /**
     * Holds different types over time. The request methods replace it with an SsoApiService; the
     * install overrides cast it to InstallRequest or InstanceProvider.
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
        if (instance == null) {
            synchronized (SsoManager.class) {
                if (instance == null) {
                    instance = new SsoManager();
                }
            }
        }
        // The instance is created before this check, so it exists even when the check throws.
        if (!AmountText.configInitialized) {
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
        Configuration configuration = (Configuration) AccountSyncer.getInstance().configuration;
        // A new service is built per request with an interceptor for this request's context.
        apiService = (SsoApiService) AnalyticsEventFactory.instance.createService(configuration.getBaseUrl(),
                new Interceptor[]{new AppContextHolder(request.context)});
        AuthorizeRequest authorizeRequest = (AuthorizeRequest) request.request;
        // A missing visit id falls back to the visit map, then to the stored absolute visit id.
        // The result may still be null and is set anyway.
        if (TextUtils.isEmpty(authorizeRequest.getVisitId())) {
            AppJourneys journeys = AppJourneys.HOME;
            String productId = journeys.getJourney();
            VisitMap visitMap = VisitMap.instance;
            String absoluteVisitId = visitMap.getVisitId(productId.hashCode());
            if (absoluteVisitId == null) {
                absoluteVisitId = visitMap.getVisitId(journeys.getJourney().hashCode());
                if (absoluteVisitId == null) {
                    VisitIdPrefs visitIdPrefs = VisitIdPrefs.instance;
                    absoluteVisitId = visitIdPrefs.getAbsoluteVisitId2();
                }
            }
            authorizeRequest.setVisitId(absoluteVisitId);
        }
        Call<ResponseBody> call = ((SsoApiService) apiService).createAuthorizationCode(authorizeRequest);
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        // The loader is shown before enqueueing; the response handler dismisses it.
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

    /**
     * Requests an OTP.
     */
    public void requestOtp(SSORequest request, SsoCallback callback) {
        Configuration configuration = (Configuration) AccountSyncer.getInstance().configuration;
        apiService = AnalyticsEventFactory.instance.createService(configuration.getBaseUrl(),
                new Interceptor[]{new AppContextHolder(request.context)});
        Call<ResponseBody> call = ((SsoApiService) apiService).createOtp(request.getHeader(), (OtpRequest) request.request);
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

    /**
     * Requests verification of a QR code.
     */
    public void requestQrVerify(SSORequest request, SsoCallback callback) {
        Configuration configuration = (Configuration) AccountSyncer.getInstance().configuration;
        apiService = AnalyticsEventFactory.instance.createService(configuration.getBaseUrl(),
                new Interceptor[]{new AppContextHolder(request.context)});
        Call<ResponseBody> call = ((SsoApiService) apiService).verifyQrCode(request.getHeader(), (VerifyQrCodeRequest) request.request);
        SsoResponseHandler responseHandler = new SsoResponseHandler(request, callback);
        responseHandler.showLoader(request.context, request.showLoader);
        call.enqueue(responseHandler);
    }

    @Override
    public SplitInstallSessionState toSplitInstallState(SplitInstallSessionState splitInstallSessionState) {
        InstallRequest source = (InstallRequest) apiService;
        int flags = FakeInstaller.flags;
        boolean hasTerminalStatus = true;
        int sessionId = 1;
        if (splitInstallSessionState != null) {
            // A new session may only follow one that has finished
            int status = splitInstallSessionState.status();
            // Play Core statuses 0, 5, 6 and 7 are unknown, installed, failed and canceled. Any
            // other status means a session is still running.
            if (status != 0 && status != 5 && status != 6 && status != 7) {
                hasTerminalStatus = false;
            }
            if (!hasTerminalStatus) {
                throw new SplitInstallException(-1);
            }
            // With no previous session the id is 1; otherwise it is the previous id plus 1.
            sessionId += splitInstallSessionState.sessionId();
        }
        // Status 1 is pending; the module names come from the InstallRequest held in apiService.
        return SplitInstallSessionState.create(sessionId, 1, 0, 0L, 0L, source.moduleNames, new ArrayList<>());

    }

    @Override
    public Object createAssetPackManager() {
        // apiService must be an InstanceProvider here, or the cast throws.
        WrappedInstance source = Providers.wrap((InstanceProvider) apiService);
        return new AssetPackComponent(source);
    }

}
