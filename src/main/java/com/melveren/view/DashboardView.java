package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.GetBalanceResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse;
import com.melveren.models.response.dashboard.DashboardResponseEntity;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;

import java.util.List;

/**
 * Dashboard view callbacks for card data, CVV, card description, available limit and balance
 * results.
 */
public interface DashboardView extends BaseMVPView {

  /**
   * Customer details and balance have no-op defaults, so a view that never requests them does not
   * have to handle them.
   */
  default void getSuccessCustomerDetails(GetCustomerDetailsResponse customerDetailsResponse){}
  /**
   * Notify the view that CVV details from an API are available.
   *
   * @param dashboardResponse Object with all the dashboard details.
   */
  void cvvSuccess(DashboardResponseEntity dashboardResponse);

  /**
   * Notify the view that get balance details from an API are available.
   *
   * @param balanceResponse Object with all the balance details.
   */
  default void getBalanceSuccess(GetBalanceResponse balanceResponse){}

  /**
   * Notify the view that CardDescription details from an API are available.
   *
   * @param dashboardResponse Object with all the dashboard details.
   */
  void cardDescriptionSuccess(DashboardResponseEntity dashboardResponse);

  /**
   * Notify the view that card data from an API are available.
   *
   * @param cardArrays Object with all the card data.
   */
  void cardDataSuccess(List<UCICAllCardsResponse.CardArray> cardArrays);

  /**
   * Notify the view that error from an API is available.
   *
   * @param errorMessage Object with all the Error data.
   */
  void cardDataFailure(String errorMessage);

  /**
   * Notify the view that Available Amount Limit And Amount from an API are available.
   *
   * @param availableLimitAndAmountresponse Object with all the AvailableAmountLimit details.
   */
  void availableLimitAndAmountSuccess(DashboardAvailableLimitAndAmountResponse availableLimitAndAmountresponse);
}
