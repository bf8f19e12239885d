package com.jalsania.paisatrackr.base.network.model;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

/** Reply to an SMS upload: the transactions the server read from the uploaded messages. */
public class SmsResponse {
    private String message;
    private TransactionModel.TransactionData[] data;

    public String getMessage() {
        return message;
    }

    public TransactionModel.TransactionData[] getTransactionModels() {
        return data;
    }
}
