/*
 * Asks the backend whether the app needs an update and reports the outcome to an AppVersionView.
 * checkAppUpdateVersion first checks the SDK validation status, then shows progress and queues a
 * request tagged 1001. Each BasePresenter callback runs the base handler first, then hides
 * progress and forwards the result to the view. Only a 1001 response is parsed: it stores the
 * returned VMN number in preferences and turns on the application's SSL flag before reporting
 * success.
 */
package com.melveren.presenter;

import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.appupdate.AppVersionCheckRequest;
import com.melveren.models.response.appupdate.AppVersionCheckResponse;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.AppVersionView;
import com.melveren.webservice.network.StatusResponse;

public class AppVersionPresenter extends BasePresenter {
    private AppVersionView appVersionView;

    public AppVersionPresenter(AppVersionView appVersionView) {
        this.appVersionView = appVersionView;
    }

    public void checkAppUpdateVersion()
    {
        // Any status other than SIM_CONNECTION_VALIDATION_SUCCESSFUL stops here: it goes to
        // genericError, and no progress indicator or request is started.
        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {
            // Shown before the request is queued; every callback below hides it again, whatever
            // the outcome.
            appVersionView.showProgress();
            AppVersionCheckRequest appVersionCheckRequest = new AppVersionCheckRequest();
            appVersionCheckRequest.setOs("Android");
            appVersionCheckRequest.setAppVersion("1.01.01");
            // 1001: app update check request tag
            callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API",1001,appVersionCheckRequest.toJson(), AppVersionCheckResponse.class, com.android.volley.Request.Priority.HIGH,"APPUPDATEACTION","1.01.01", true,30000, IConstants.sdkCode,appVersionView);
        }else {
            appVersionView.genericError(validationStatus);
        }
    }



    @Override
    public void deliverSSLError(String url, int errorTag) {
        super.deliverSSLError(url, errorTag);
        appVersionView.hideProgress();
        appVersionView.onSSLPinningFailed();
    }

    @Override
    public void onError(StatusResponse statusResponse, int errorTag) {
        super.onError(statusResponse, errorTag);
        appVersionView.hideProgress();
        appVersionView.showError(statusResponse.getDisplayText());
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int errorTag) {
        super.onSessionExpired(statusResponse, errorTag);
        appVersionView.hideProgress();
        appVersionView.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String errorMessage, int errorTag) {
        super.onWebRequestError(errorMessage, errorTag);
        appVersionView.hideProgress();
        appVersionView.showError(errorMessage);
    }

    @Override
    public void onWebRequestResponse(Object resultObject, int requestTag, String message) {
        super.onWebRequestResponse(resultObject, requestTag, message);
        appVersionView.hideProgress();
        // Any other tag only hides progress, since this class queues only tag 1001.
        if (requestTag == 1001)
        {
            AppVersionCheckResponse appVersionCheckResponse = (AppVersionCheckResponse) resultObject;
            AppPreferences.setVmnNumber(MyDalroRex.getContext().getApplicationContext(),appVersionCheckResponse.getAppUpdateActionResponse().getVmnNumber());

            // Set after the VMN number is stored and before appUpdateSuccess, so the view already
            // sees the flag on.
            MyCardApplication.getInstance().setSSLRequired(true);
            appVersionView.appUpdateSuccess(appVersionCheckResponse);
        }
    }
}
