package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;

/** What MyCardRegistrationPresenter reports to the registration screen. */
public interface MyCardRegistrationView extends BaseMVPView {
    /** The card or customer number was accepted; the device is verified next (SMS binding). */
    void proceedToDeviceVerification();

    void resendOtpSuccess();

    /** The user has reached the number of devices allowed; a forced registration may follow. */
    void deviceLimitExceed(String message);
}
