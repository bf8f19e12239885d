package com.melveren.models.response.dashboard;

import com.google.gson.annotations.SerializedName;

/** Answer of GETCCINFODM: the selected card's limits, amounts and description. */
public class DashboardResponse {
    @SerializedName("ResponsegetCCInfoDMBody")
    private CCInfo responsegetCCInfoDMBody;

    public CCInfo getResponsegetCCInfoDMBody() {
        return responsegetCCInfoDMBody;
    }

    public static class CCInfo {
        @SerializedName("CardNumber")
        private String cardNumber;
        @SerializedName("LogoDescription")
        private String logoDescription;
        @SerializedName("AvailableCreditLimit")
        private String availableCreditLimit;
        @SerializedName("TotalCreditLimit")
        private String totalCreditLimit;
        @SerializedName("MaxCreditLimit")
        private String maxCreditLimit;
        @SerializedName("MaxCashLimit")
        private String maxCashLimit;
        @SerializedName("MinimumAmountDue")
        private String minimumAmout;
        @SerializedName("TotalAmountDue")
        private String totalAmountDue;
        @SerializedName("TotalBalance")
        private String totalBalance;
        @SerializedName("PaymentDueDate")
        private String paymentDueDate;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getLogoDescription() {
            return logoDescription;
        }

        public String getAvailableCreditLimit() {
            return availableCreditLimit;
        }

        public String getTotalCreditLimit() {
            return totalCreditLimit;
        }

        public String getMaxCreditLimit() {
            return maxCreditLimit;
        }

        public String getMaxCashLimit() {
            return maxCashLimit;
        }

        public String getMinimumAmout() {
            return minimumAmout;
        }

        public String getTotalAmountDue() {
            return totalAmountDue;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }
    }
}
