/*
 * Callback contract for a statement screen, through which the presenter delivers the mini
 * statement, billing cycles, payment history, documents, paged transactions or a failure code.
 * Only three methods must be implemented, and the rest default to doing nothing.
 */
package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.helper.common.TransactionCycle;
import com.melveren.models.DataForNextPage;
import com.melveren.models.response.transactions.GetTransactionsResponse;
import com.melveren.models.response.transactions.MiniStatementResponse;
import com.melveren.models.response.transactions.ViewDocumentResponse;
import com.melveren.models.response.transactions.ViewPaymentHistoryResponse;

import java.util.ArrayList;
import java.util.Map;

public interface StatementView extends BaseMVPView {

  /**
   * Notify the view that mini statement from an API is available.
   *
   * @param miniStatementResponse Object with all the mini statement details.
   */
  void onReceiveMiniStatement(MiniStatementResponse miniStatementResponse);

  /**
   * The failure arrives as a code string rather than a message, and by default the view ignores
   * it.
   */
  default void onTransactionFailure(String errorCode) {

  }

  void onBillingCycleDataSuccess(ArrayList<TransactionCycle> transactionCycles, boolean isOTPAPIFailureFromLatestStatementClick);

  void onViewPaymentHistorySuccessResponse(ViewPaymentHistoryResponse viewPaymentHistoryResponse);

  default  void viewDocsSuccessResponse(ViewDocumentResponse viewDocumentResponse){}

  /**
   * Transactions arrive as lists grouped under String keys, together with a DataForNextPage
   * object. The default ignores both.
   */
  default void onTransactionReceived(Map<String, ArrayList<GetTransactionsResponse.Transaction>> transaction,
                                     DataForNextPage dataForNextPage) {

  }

}
