package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the middleware's EMBOSSERRESTSPENDENQUIRY: per channel a restriction code ("0" home
 * and abroad allowed, "1" neither, "2" abroad only, "3" home only), the spend limit amounts, and
 * the cash withdrawal frequency.
 */
public class EmbosserRestSpendEnquiryResponse {
    @SerializedName("EmbosserRestSpendEnquiryResponseBody")
    public EmbosserRestSpendEnquiryResponseBody embosserRestSpendEnquiryResponseBody;

    public static class EmbosserRestSpendEnquiryResponseBody {
        @SerializedName("CardCntlFields")
        public CardCntlFields cardCntlFields;
        @SerializedName("SpendLimitFields")
        public SpendLimitFields spendLimitFields;
        @SerializedName("FreqFields")
        public FreqFields freqFields;
    }

    public static class CardCntlFields {
        @SerializedName("EcommRestriction")
        public String ecommRestriction;
        @SerializedName("PosRestriction")
        public String posRestriction;
        @SerializedName("CntlsRestriction")
        public String cntlsRestriction;
        @SerializedName("AtmRestriction")
        public String atmRestriction;
        @SerializedName("MotoRestriction")
        public String motoRestriction;
        @SerializedName("OvrsRestriction")
        public String ovrsRestriction;
    }

    public static class SpendLimitFields {
        @SerializedName("TotalTxnAmt")
        public String totalTxnAmt;
        @SerializedName("EcommAmt")
        public String ecommAmt;
        @SerializedName("RtlPurchAmt")
        public String rtlPurchAmt;
        @SerializedName("CtlsAmt")
        public String ctlsAmt;
        @SerializedName("AtmCashAmt")
        public String atmCashAmt;
        @SerializedName("MotoAmt")
        public String motoAmt;
        @SerializedName("IntEcommAmt")
        public String intEcommAmt;
        @SerializedName("IntRtlPurchAmt")
        public String intRtlPurchAmt;
        @SerializedName("IntCtlsAmt")
        public String intCtlsAmt;
        @SerializedName("IntAtmCashAmt")
        public String intAtmCashAmt;
        @SerializedName("IntMotoAmt")
        public String intMotoAmt;
    }

    public static class FreqFields {
        @SerializedName("AuthAtmOtcRtlFrq")
        public String authAtmOtcRtlFrq;
    }
}
