package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.utils.constants.IConstants;

/** View callbacks of the card PIN change: input refused, OTP step, OTP resent, PIN changed. */
public interface ChangeCardPinView extends BaseMVPView {
    void changePinError(IConstants.CardPinError cardPinError);

    void changePinSuccess();

    void proceedToOtpVerification();

    void resendOtpSuccessForCardPin();
}
