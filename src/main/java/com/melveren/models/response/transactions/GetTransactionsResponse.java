package com.melveren.models.response.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.models.DataForNextPage;

import java.util.ArrayList;
import java.util.List;

/** Answer of the middleware's GETTRANSACTIONS service: one page of a card's transactions. */
public class GetTransactionsResponse {
    @SerializedName("gettransactionsResponseBody")
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        @SerializedName("Transactions")
        private List<Transaction> transactions = new ArrayList<>();
        /** Absent on the last page. */
        @SerializedName("pageIndex")
        private DataForNextPage nextPage;

        public List<Transaction> getTransactions() { return transactions == null ? new ArrayList<>() : transactions; }
        public DataForNextPage getNextPage() { return nextPage; }
    }

    public static class Transaction {
        @SerializedName("TxnDate")
        private String txnDate;
        @SerializedName("TxnDesc")
        private String txnDesc;
        @SerializedName("TxnAmt")
        private String txnAmt;
        @SerializedName("DrCrFlag")
        private String drCrFlag;

        public String getTxnDate() { return txnDate; }
        public String getTxnDesc() { return txnDesc; }
        public String getTxnAmt() { return txnAmt; }
        public String getDrCrFlag() { return drCrFlag; }
    }
}
