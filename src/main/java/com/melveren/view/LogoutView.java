package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;

/** What LogoutPresenter reports: logout and session keep-alive results. */
public interface LogoutView extends BaseMVPView {
    void onLogoutSuccess();

    void onLogoutFail(String message);

    void onSessionExtendSuccess();

    void onSessionExtendFail(String message);
}
