package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.creditline.CLTranCheckResponse;

/** What CreditLinePresenter reports: user validated, debit done (its reference id), transfer status. */
public interface CreditLineView extends BaseMVPView {
    void validateUserSuccess();

    void validateOnusDebitSuccess(String refId);

    void validateTransactionCheckSuccess(CLTranCheckResponse transactionResponse);
}
