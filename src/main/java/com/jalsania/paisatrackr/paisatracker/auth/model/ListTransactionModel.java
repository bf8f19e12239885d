/*
 * Carries a list of transactions together with a message, a status code and a list of SMS ids,
 * each of which can be read and written through plain accessors.
 */
package com.jalsania.paisatrackr.paisatracker.auth.model;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

public class ListTransactionModel {

    private TransactionModel.TransactionData[] data;
    /**
     * message and status_code start as empty strings rather than null, while data and smsIdList
     * stay null until they are set.
     */
    private String message = "";
    private String status_code = "";

    private Integer[] smsIdList;

    public String getStatus_code() {
        return status_code;
    }

    public void setData(TransactionModel.TransactionData[] data) {
        this.data = data;
    }

    public Integer[] getSmsIdList() {
        return smsIdList;
    }

    public void setSmsIdList(Integer[] smsIdList) {
        this.smsIdList = smsIdList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TransactionModel.TransactionData[] getData() {
        return data;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

}
