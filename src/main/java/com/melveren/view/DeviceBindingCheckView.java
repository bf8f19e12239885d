package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;

import java.util.ArrayList;

/** The device-binding screen: the SMS the user sends to the bank's number, and the bank's check of it. */
public interface DeviceBindingCheckView extends BaseMVPView {
    void deviceBindCheckFailure(String errorMessage);

    void deviceBindCheckSuccess();

    void deviceBindingTimedOut();

    void onInsufficientPermissions(ArrayList<String> requiredPermissions);

    void otpGeneratedSuccessfully();

    void sendSMSText(String messageText, String vmnNumber);
}
