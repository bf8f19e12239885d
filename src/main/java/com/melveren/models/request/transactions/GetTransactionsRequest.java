/*
 * Collects the filters for a card-transaction query and serialises them by hand into a nested JSON
 * body under gettransactionsRequestBody. cardNo, txnDetail and txnType are encrypted through
 * PayloadCipher in their setters, and the rest are stored as passed. toJson writes every field
 * through jsonText. It groups the three start values inside a pageIndex object and the two amount
 * bounds inside TXN_AMT_RANGE, so the JSON layout differs from the flat names given by the
 * SerializedName annotations.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import org.json.JSONObject;
import security.pin.PinEncryptor;

public class GetTransactionsRequest extends BaseRequest {

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("TxnDetail")
    private String txnDetail;

    @SerializedName("TXN_TYPE")
    private String txnType;

    @SerializedName("TXN_NBR_MONTHS")
    private String txnNbrMonths;

    @SerializedName("TXN_AMT_FROM")
    private String txnAmtFrom;

    @SerializedName("TXN_AMT_THRU")
    private String txnAmtThru;

    @SerializedName("allWithEMIOption")
    private String allWithEMIOption;

    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    @SerializedName("numTransactions")
    private String numTransactions;

    @SerializedName("startSeqNbr")
    private String startSeqNbr;

    @SerializedName("startStmtDate")
    private String startStmtDate;

    @SerializedName("startFileType")
    private String startFileType;



    public void setCardNo(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setTxnDetail(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.txnDetail = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setTxnType(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.txnType = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setTxnNbrMonths(String txnNbrMonths) {
        this.txnNbrMonths = txnNbrMonths;
    }

    public void setTxnAmtFrom(String txnAmtFrom) {
        this.txnAmtFrom = txnAmtFrom;
    }

    public void setTxnAmtThru(String txnAmtThru) {

        this.txnAmtThru = txnAmtThru;
    }

    public void setAllWithEMIOption(String allWithEMIOption) {
        this.allWithEMIOption = allWithEMIOption;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setNumTransactions(String numTransactions) {
        this.numTransactions = numTransactions;
    }

    public void setStartSeqNbr(String startSeqNbr) {
        this.startSeqNbr = startSeqNbr;
    }

    public void setStartStmtDate(String startStmtDate) {
        this.startStmtDate = startStmtDate;
    }

    public void setStartFileType(String startFileType) {
        this.startFileType = startFileType;
    }

    public GetTransactionsRequest() {
    }

    @Override
    public String toJson() {

        // Each value sits between literal quote characters in the fixed text, which is why
        // jsonText returns escaped content without quotes of its own.
        StringBuilder sb = new StringBuilder("{\"gettransactionsRequestBody\":{\"cardNo\":\"");
        sb.append(jsonText(cardNo));
        sb.append("\",\"TxnDetail\":\"");
        sb.append(jsonText(txnDetail));
        sb.append("\",\"TXN_NBR_MONTHS\":\"");
        sb.append(jsonText(txnNbrMonths));
        sb.append("\",\"allWithEMIOption\":\"");
        sb.append(jsonText(allWithEMIOption));
        sb.append("\",\"fromDate\":\"");
        sb.append(jsonText(fromDate));
        sb.append("\",\"toDate\":\"");
        sb.append(jsonText(toDate));
        sb.append("\",\"numTransactions\":\"");
        sb.append(jsonText(numTransactions));
        // pageIndex opens a nested object, and the closing brace written just before TXN_TYPE
        // closes it, so the opening and closing text must be changed together.
        sb.append("\",\"pageIndex\":{");
        sb.append("\"startSeqNbr\":\"");
        sb.append(jsonText(startSeqNbr));
        sb.append("\",\"startStmtDate\":\"");
        sb.append(jsonText(startStmtDate));
        sb.append("\",\"startFileType\":\"");
        sb.append(jsonText(startFileType));
        sb.append("\"},\"TXN_TYPE\":\"");
        sb.append(jsonText(txnType));
        sb.append("\",\"TXN_AMT_RANGE\":{\"TXN_AMT_FROM\":\"");
        sb.append(jsonText(txnAmtFrom));
        sb.append("\",\"TXN_AMT_THRU\":\"");
        sb.append(jsonText(txnAmtThru));
        // The three braces close TXN_AMT_RANGE, the request body and the outer object, in that
        // order.
        sb.append("\"}}}");
        return sb.toString();
    }

    /**
     * Escapes a value for use inside an existing pair of JSON quotes. JSONObject.quote adds quotes
     * and escapes the content, and the substring drops the first and last characters, so a"b
     * becomes a\"b. A null value yields the four letters null, which end up as the string "null"
     * rather than JSON null.
     */
    private static String jsonText(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
