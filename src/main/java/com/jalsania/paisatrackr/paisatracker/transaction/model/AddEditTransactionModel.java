/*
 * Holds a status code, a message, the ids of a transaction, asset and merchant, and a nested
 * transaction detail. Only the merchant id and the detail have setters.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

import com.google.gson.annotations.SerializedName;

public class AddEditTransactionModel {
    /**
     * Starts as an empty string, so getStatus_code returns "" rather than null when no value was
     * set.
     */
    private String status_code = "";
    private String message;
    private String transactionId;
    private String assetId;
    private String assetPath;
    private String merchantId;

    /**
     * Gson fills this field from the JSON key "data", not from the field's own name.
     */
    @SerializedName("data")
    private TransactionDetailsModel transactionDetail;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public TransactionDetailsModel getTransactionDetail() {
        return transactionDetail;
    }

    public String getTransactionId() {
        return transactionId;
    }


    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTransactionDetail(
            TransactionDetailsModel transactionDetail) {
        this.transactionDetail = transactionDetail;
    }
}
