/*
 * Callback interface for handing over a loaded LoanBaseModel.
 */
package com.calralia.paisabazar.loanapply.ui;

import com.calralia.base.model.LoanBaseModel;

public interface LoanModelListener {

    void onModelLoaded(LoanBaseModel model);
}
