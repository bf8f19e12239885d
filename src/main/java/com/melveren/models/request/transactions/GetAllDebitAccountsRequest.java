/*
 * Builds the body of a request for a customer's debit accounts. customerID and password are
 * encrypted through PayloadCipher when set, while numAccounts is stored as given. toJson writes
 * all three under getAllDebitAccountsRequestBody in a fixed order.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class GetAllDebitAccountsRequest extends BaseRequest {

    @SerializedName("customerID")
    private String customerID;

    @SerializedName("password")
    private String password;

    @SerializedName("numAccounts")
    private String numAccounts;


    public void setCustomerID(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.customerID = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setPassword(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.password = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setNumAccounts(String numAccounts) {
        this.numAccounts = numAccounts;
    }
    @Override
    public String toJson() {

        // customerID and password are appended as stored, and StringBuilder writes an unset one as
        // the four letters null inside its quotes. numAccounts and the closing text are handed to
        // RequestJsonBuilder.finish.
        return RequestJsonBuilder.finish(new StringBuilder("{\"getAllDebitAccountsRequestBody\":{\"customerID\":\"").append(customerID)
                .append("\",\"password\":\"").append(password).append("\",\"numAccounts\":\""), numAccounts, "\"}}");
    }

}
