package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;

/** What LoginPresenter reports to the login screen. */
public interface LoginView extends BaseMVPView {
    /** The user has a live session elsewhere; extra is the session token the login was tried with. */
    void alreadyLoggedIn(String message, String extra);

    void loginFailure(String errorMessage);

    void loginSuccess();

    void proceedToDeviceVerification();

    void showRegistrationScreen(String displayText);
}
