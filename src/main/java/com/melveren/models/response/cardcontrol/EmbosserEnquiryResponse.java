package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the middleware's embosser enquiry for one card: its number, the four on/off flags
 * ("Y"/"N") and the limits and frequency in force.
 */
public class EmbosserEnquiryResponse {
    @SerializedName("EmbosserEnquiryResponseBody")
    private EmbosserEnquiryResponseBody embosserEnquiryResponseBody;

    public EmbosserEnquiryResponseBody getEmbosserEnquiryResponseBody() {
        return embosserEnquiryResponseBody;
    }

    public static class EmbosserEnquiryResponseBody {
        @SerializedName("CARD")
        private String cARD;
        @SerializedName("INTERNATIONAL_ONOFF_FLAG")
        private String iNTERNATIONALONOFFFLAG;
        @SerializedName("POS_ONOFF_FLAG")
        private String pOSONOFFFLAG;
        @SerializedName("ONLINE_ONOFF_FLAG")
        private String oNLINEONOFFFLAG;
        @SerializedName("ATM_ONOFF_FLAG")
        private String aTMONOFFFLAG;
        @SerializedName("TOT_XN_AMT")
        private String tOTXNAMT;
        @SerializedName("ATM_CASH_AMT")
        private String aTMCASHAMT;
        @SerializedName("ATM_OTC_RTL_FREQ")
        private String aTMOTCRTLFREQ;

        public String getCARD() { return cARD; }
        public String getINTERNATIONALONOFFFLAG() { return iNTERNATIONALONOFFFLAG; }
        public String getPOSONOFFFLAG() { return pOSONOFFFLAG; }
        public String getONLINEONOFFFLAG() { return oNLINEONOFFFLAG; }
        public String getATMONOFFFLAG() { return aTMONOFFFLAG; }
        public String getTOTXNAMT() { return tOTXNAMT; }
        public String getATMCASHAMT() { return aTMCASHAMT; }
        public String getATMOTCRTLFREQ() { return aTMOTCRTLFREQ; }
    }
}
