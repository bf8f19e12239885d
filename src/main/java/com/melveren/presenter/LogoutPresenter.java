/*
 * Sends a session keep-alive under code 7001 and a logout under code 7002 through BasePresenter's
 * callQueueWrapper, and maps the outcomes onto LogoutView. The error and session callbacks call
 * the superclass first, hide progress and dispatch on the request code. Only a successful logout
 * changes shared state: it stops MyDalroRex and clears DataHelper's session data before notifying
 * the view.
 */
package com.melveren.presenter;

import com.android.volley.Request;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.models.request.logout.KeepAliveRequest;
import com.melveren.models.request.logout.LogoutAppRequest;
import com.melveren.models.response.logout.KeepAliveResponse;
import com.melveren.models.response.logout.LogoutResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.LogoutView;
import com.melveren.webservice.network.StatusResponse;

public class LogoutPresenter extends BasePresenter {
    private LogoutView view;

    public LogoutPresenter(LogoutView view) {
        this.view = view;
    }

    @Override
    public void deliverSSLError(String url, int requestCode) {
        super.deliverSSLError(url, requestCode);
        view.onSSLPinningFailed();
    }


    /**
     * Posts a KeepAliveRequest with no fields set here, at NORMAL priority; the result comes back
     * under code 7001.
     */
    public void extendSession() {
        KeepAliveRequest request = new KeepAliveRequest();
        callQueueWrapper("https://middleware.example/Partner/Middleware/API", 7001, request.toJson(), KeepAliveResponse.class, Request.Priority.NORMAL, "REFRESHSESSION", "1.01.01", true, 30000, IConstants.sdkCode, view);
    }


    /**
     * Logout is posted at HIGH priority under code 7002; no progress indicator is shown by this
     * method.
     */
    public void logoutUser() {
        LogoutAppRequest request = new LogoutAppRequest();
        callQueueWrapper("https://middleware.example/Partner/Middleware/API", 7002, request.toJson(), LogoutResponse.class, Request.Priority.HIGH, "LOGOUT", "1.01.01", true, 30000, IConstants.sdkCode, view);
    }

    @Override
    public void onError(StatusResponse statusResponse, int requestCode) {
        super.onError(statusResponse, requestCode);
        view.hideProgress();
        // Each of the two known codes has its own failure callback; any other code falls back to a
        // generic error with the server text.
        switch (requestCode) {
            case 7001:
                view.onSessionExtendFail(statusResponse.getDisplayText());
                break;
            case 7002:
                view.onLogoutFail(statusResponse.getDisplayText());
                break;
            default:
                view.showError(statusResponse.getDisplayText());
                break;
        }
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int requestTag) {
        super.onSessionExpired(statusResponse, requestTag);
        view.hideProgress();
        view.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String message, int requestCode) {
        super.onWebRequestError(message, requestCode);
        view.hideProgress();
        // Transport errors follow the same code mapping as onError, but pass the raw message
        // instead of server display text.
        switch (requestCode) {
            case 7001:
                view.onSessionExtendFail(message);
                break;
            case 7002:
                view.onLogoutFail(message);
                break;
            default:
                view.showError(message);
                break;
        }
    }

    @Override
    public void onWebRequestResponse(Object response, int requestCode, String serviceVersion) {
        super.onWebRequestResponse(response, requestCode, serviceVersion);
        // Codes other than 7001 and 7002 are ignored, and progress is not hidden here.
        switch (requestCode) {
            case 7001:
                view.onSessionExtendSuccess();
                break;
            case 7002:
                // Teardown comes before onLogoutSuccess, so by the time the view reacts,
                // MyDalroRex is stopped and the session data is cleared.
                MyDalroRex.stopMyDalroRex();
                DataHelper.getInstance().clearSessionData();
                view.onLogoutSuccess();
                break;

        }
    }


}
