package bureau.controller;

import android.content.Context;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.SsoProductLoginRequest;
import com.calralia.paisabazar.calvafen.model.SsoProductLoginResponse;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CityData;
import com.calralia.paisabazar.calvafen.model.v1.ProfileUpdateResponse;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;
import com.melveTix.managers.vms.VisitAllocator;
import com.pb.core.models.AppJourneys;

import java.util.HashMap;

import app.remoteconfig.PrefsHelper;
import app.session.prefs.UserPrefs;
import callback.ResponseCallback;

/**
 * Sends the bureau journey's requests (visitor/OTP, apply, CRQ answers, report status, profile
 * update, city by pincode, bureau SSO login) to the BSP API. Each answer goes to the listener's
 * handleResponse / handleErrorMessage / handleServerError with the endpoint name as tag.
 */
public class BureauController extends ApiBaseModule {

    public static final String BSP_URL = "https://api2.service.example/BSP/api/v1/";

    public final ResponseCallback listener;
    public final ResponseCallback responseListener;
    public final boolean showProgress;

    public BureauController(Context context, ResponseCallback listener) {
        this(context, listener, "POST", true);
    }

    /** method is not used (every call picks its own). */
    public BureauController(Context context, ResponseCallback listener, String method, boolean showProgress) {
        super(context);
        this.listener = listener;
        this.responseListener = listener;
        this.showProgress = showProgress;
    }

    public HashMap<String, String> getHeaders() {
        return defaultHeaders();
    }

    private HashMap<String, String> progress(boolean show) {
        return show ? ApiBaseModule.progressParams(context.getString(R.string.dialog_please_wait)) : null;
    }

    /** Creates the bureau visitor for the mobile number; the reply ("visitor") carries the visitor id. */
    public void sendOtp(String mobileNumber, boolean showProgress) {
        VisitData data = new VisitData();
        data.mobileNumber = mobileNumber;
        data.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
        execute(new ApiRequest<>(context, "visitor", listener, data, progress(showProgress), VisitData.class),
                getHeaders(), BSP_URL);
    }

    public void submitApplication(BureauProfileRequest request) {
        execute(new ApiRequest<>(context, "bureauApplication/apply", listener, request, progress(showProgress),
                BureauProfileResponse.class), getHeaders(), BSP_URL);
    }

    public void submitProfile(BureauProfileRequest request) {
        submitApplication(request);
    }

    /** Sends the whole CRQ model (OTP or answers); the reply's first bureau status routes the user. */
    public void processCrq(CrqModel crqModel) {
        execute(new ApiRequest<>(context, "bureauApplication/process/", listener, crqModel, progress(showProgress),
                BureauProfileResponse.class), getHeaders(), BSP_URL);
    }

    /** Asks the stored bureau customer's report status. */
    public void reportStatus() {
        VisitData data = new VisitData();
        data.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
        String visitorId = UserPrefs.INSTANCE.getVisitorIdBureau();
        data.visitorId = visitorId == null ? "" : visitorId;
        data.customerId = UserPrefs.INSTANCE.getBureauCustomerId();
        data.pbCustomerId = PrefsHelper.getPbCustomerId(context);
        execute(new ApiRequest<>(context, "bureauApplication/reportStatus", listener, data, progress(showProgress),
                BureauProfileResponse.class), getHeaders(), BSP_URL);
    }

    public void updateProfile(BuProfileUpdateRequest request) {
        execute(new ApiRequest<>(context, "customerProfile/update", listener, request, progress(showProgress),
                ProfileUpdateResponse.class), getHeaders(), BSP_URL);
    }

    public void fetchCityByPincode(String pincode, boolean showProgress) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pincode", pincode);
        execute(new ApiRequest<>(context, "utility/city/pincode/", listener, params, progress(showProgress), null,
                CityData.class, false), getHeaders(), BSP_URL);
    }

    /** Exchanges the SSO authorization code for the bureau access token ("visitor/ssoLogin"). */
    public void ssoCalvaFenLogin(String authorizationCode) {
        SsoProductLoginRequest request = new SsoProductLoginRequest();
        request.authorizationCode = authorizationCode;
        execute(new ApiRequest<>(context, "visitor/ssoLogin", listener, request, null, SsoProductLoginResponse.class),
                getHeaders(), BSP_URL);
    }
}
