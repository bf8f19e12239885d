/*
 * Callback contract a card-control presenter uses to report results to its screen: switch status,
 * switch changes, OTP prompts and resends, card limit updates and typed errors. The default
 * methods are optional hooks with empty bodies, so an implementer overrides only the ones it
 * needs.
 */
package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.CardManageOption;
import com.melveren.models.response.cardcontrol.CardSwitchStatus;
import com.melveren.models.response.cardcontrol.EmbosserRestSpendUpdateResponseNew;
import com.melveren.utils.constants.IConstants;

public interface CardControlView extends BaseMVPView {
    /**
     * Notify the view that card switch status available.
     *
     * @param cardSwitchStatus Object with all the card switch detail.
     */
    void onCardSwitchStatusSuccess(CardSwitchStatus cardSwitchStatus);

  void onGetCardSwitchStatusSuccess(CardManageOption cardManageOption);
  void showOTPScreen();

  void onSwitchChangeSuccess();
  void resendOTPSuccess();
  void setCardLimitSuccess( );



  void cardControlError(IConstants.CardControlError cardControlError);

  default  void onEmbosserRestSpendEnquirySuccess(CardManageOption manageOption){}
  default   void onSetCardLimitSuccess(EmbosserRestSpendUpdateResponseNew embosserRestSpendUpdateResponse){}
  default  void onUpdateSetCardLimitSuccess(String embosserRestSpendUpdateResponse){}
  /**
   * This is a separate method from showOTPScreen() above, because Java names are case-sensitive.
   * This one is optional and does nothing unless overridden.
   */
  default void showOtpScreen(){};
}
