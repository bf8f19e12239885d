package com.calralia.base.controler;

import android.content.Context;
import android.text.TextUtils;

import callback.ResponseCallback;
import app.sso2.SsoPrefs;
import app.sso.SsoCallback;
import app.sso.SsoManager;
import app.sync2.AccountSyncer;
import com.pb.core.models.AppJourneys;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.request.SSORequest;
import com.pb.core.utils.Logger;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationRequestModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationResponseModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentDataModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class represents a request specifically designed for handling bureau-related operations.
 * It extends the ApiBaseModule class to inherit basic API functionalities.
 */
public final class BureauRequest extends ApiBaseModule {

    /**
     * Set only when the handler is an SsoCallback; otherwise it stays null and is passed on as
     * null to requestAuthorizationCode.
     */
    public SsoCallback responseListener;
    public ResponseCallback handler;


    /**
     * Constructs a new BureauRequest object.
     *
     * @param context The context of the application.
     * @param handler The callback handler for processing responses.
     * @param method  The HTTP method for the request (not used).
     */
    public BureauRequest(Context context, ResponseCallback handler, String method) {
        super(context);
        this.handler = handler;
        if (handler instanceof SsoCallback) {
            responseListener = (SsoCallback) handler;
        }
    }

    /**
     * Authorizes the bureau request.
     *
     * @param otp      The OTP (One-Time Password) for authorization.
     * @param mobileNo The mobile number; the stored one is used when empty.
     * @param resend   Passed on to the SSO request.
     */
    public void authorizeBureau(String otp, String mobileNo, boolean resend) {
        try {
            // A failure anywhere in this block, including this cast, is caught and logged. In that
            // case no request is sent and no callback fires.
            Configuration configuration = (Configuration) AccountSyncer.getInstance().token;

            AuthorizeRequest request = new AuthorizeRequest(configuration);
            request.setMobileNo(TextUtils.isEmpty(mobileNo) ? UserPrefs.getMobileNumber(context) : mobileNo);

            SsoPrefs prefs = SsoPrefs.INSTANCE;

            // The stored GLSS token decides the auth type. When it is empty, OTP auth is used with
            // the given otp (null when called from ApiCallback) and the bureau visitor id.
            // Otherwise the token is sent and otp is ignored.
            if(TextUtils.isEmpty(prefs.getGlssToken())) {
                request.setAuthType("otp");
                request.setOtp(otp);
                request.setVisitorId(UserPrefs.getStringValue(context, "VISITOR_ID_BUREAU"));
            }

            else {
                request.setAuthType("glss_token");
                request.setGlssToken(prefs.getGlssToken());
            }

            // The visit id always comes from the HOME journey, whatever screen makes the call.
            request.setVisitId(VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));

            SSORequest ssoRequest = new SSORequest(false, request, "/SSOSP/api/v1/oauth/authorize", VisitData.class, context, resend);

            SsoManager.getInstance().requestAuthorizationCode(ssoRequest, responseListener);

        } catch (Exception e) {
            Logger.INSTANCE.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends consent communication for the bureau request.
     *
     * @param data The consent communication request data.
     */
    public void sendConsentCommunication(ConsentCommunicationRequestModel data) {
        // Consent endpoints use the MSP base URL and the employer lookup uses the BSP one. Each
        // call shows the loading text as its progress message.
        ApiRequest request = new ApiRequest<>(context, "obvidex/communicationAllowed", this.handler, data, ApiBaseModule.progressParams(context.getString(R.string.loading_text)), ConsentCommunicationResponseModel.class);
        execute(request, defaultHeaders(), "https://api2.service.example/MSP/api/v1/");
    }

    /**
     * Fetches employer details for the bureau request.
     *
     * @param text The search text for employer details.
     */
    public void fetchEmployer(String text) {
        // The request parameters are a single "text" entry holding the search text.
        HashMap params = new HashMap<>(java.util.Map.of("text", text));
        ApiRequest request = new ApiRequest<>(context, "utility/employer", this.handler, params, ApiBaseModule.progressParams(context.getString(R.string.loading_text)), null, EmployerResponseV1.class, false);

        execute(request, defaultHeaders(), "https://api2.service.example/BSP/api/v1/");
    }

    /**
     * Updates consent preference for the bureau request.
     *
     * @param isWhitelist     Indicates whether the request is whitelisted.
     * @param allowWhatsapp   The WhatsApp preference value stored under "all".
     * @param name            The name of the user; the stored one is used when empty.
     */
    public void updateConsentPreference(boolean isWhitelist, Integer allowWhatsapp, String name) {
        // Nested shape {"all": {"all": allowWhatsapp}}; for example, allowWhatsapp 1 gives
        // {"all":{"all":1}}.
        HashMap innerMap = new HashMap();
        innerMap.put("all", allowWhatsapp);
        HashMap outerMap = new HashMap();
        outerMap.put("all", innerMap);
        ConsentDataModel data = new ConsentDataModel();
        data.mobile = UserPrefs.getMobileNumber(context);
        data.customerType = "NORMAL";
        data.promoWhatsApp = outerMap;
        ArrayList<ConsentDataModel> list = new ArrayList<>();
        list.add(data);
        ConsentRequestModel requestModel = new ConsentRequestModel();

        // When the request is not whitelisted, type is sent as null.
        requestModel.type = isWhitelist ? "whitelist" : null;

        requestModel.source = "api";
        requestModel.customerId = UserPrefs.getStringValue(context, "bureau_customer_id");
        requestModel.data = list;
        // A null or empty name falls back to the stored full name.
        if(TextUtils.isEmpty(name))
            requestModel.fullName = UserPrefs.getUserName(context);
        else
            requestModel.fullName = name;
        requestModel.sendCommunication = false;
        ApiRequest request = new ApiRequest<CommonV1Data>(context, "obvidex/preference", this.handler, requestModel, ApiBaseModule.progressParams(context.getString(R.string.loading_text)), CommonV1Data.class);
        execute(request, defaultHeaders(), "https://api2.service.example/MSP/api/v1/");
    }
}
