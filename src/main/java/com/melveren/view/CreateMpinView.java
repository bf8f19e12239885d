package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;

/** What CreateMPinPresenter reports: the MPIN is set (the device token stored), or the OTP was wrong. */
public interface CreateMpinView extends BaseMVPView {
    void createMpinSuccess();

    void invalidOTP(String message);
}
