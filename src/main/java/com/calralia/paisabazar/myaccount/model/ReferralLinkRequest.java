/*
 * Builds the JSON body for a referral-link request. Campaign, channel and platform come prefilled;
 * the caller sets mobileNo and attaches a Data object. Data's fields are prefilled with share
 * text, image, voucher, tracking and per-platform link values, except mobile, email and refererId.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralLinkRequest {

    /**
     * Public and preset, so callers override campaign, channel or platform by direct assignment,
     * since no setters exist for them.
     */
    @SerializedName("campaign")
    @Expose
    public String campaign="Referral2.0";
    @SerializedName("channel")
    @Expose
    public String channel="Whatsapp";
    @SerializedName("platform")
    @Expose
    public String platform="Whatsapp";

    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;

    /**
     * Left null until setData runs. Gson skips null fields by default, so the data key is then
     * absent from the request body.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Data is a non-static inner class, so creating one needs an enclosing request, as in
     * request.new Data().
     */
    public class Data{

        @SerializedName("mobile")
        @Expose
        public String mobile;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("refererId")
        @Expose
        public String refererId;
        @SerializedName("pictureId")
        @Expose
        public String pictureId="bureau";
        @SerializedName("voucher")
        @Expose
        public String voucher="BUREAU_REWARD";
        @SerializedName("utmSource")
        @Expose
        public String utmSource="referral";
        @SerializedName("desktopUrl")
        @Expose
        public String desktopUrl="https://creditreport.finportal.example/credit-report/apply?utm_source=referral&utm_medium=web&utm_title=loyalty";
        @SerializedName("androidUrl")
        @Expose
        public String androidUrl="https://creditreport.finportal.example/credit-report/apply?utm_source=referral&utm_medium=app&utm_title=loyalty";
        @SerializedName("iosUrl")
        @Expose
        public String iosUrl="https://creditreport.finportal.example/credit-report/apply?utm_source=referral&utm_medium=app&utm_title=loyalty";
        @SerializedName("utmMedium")
        @Expose
        public String utmMedium="app";
        @SerializedName("utmTitle")
        @Expose
        public String utmTitle="loyalty";
        @SerializedName("utmCampaign")
        @Expose
        public String utmCampaign="Bureau referral";
        @SerializedName("ogImageUrl")
        @Expose
        public String ogImageUrl="https://creditreport.finportal.example/images/credi_score_shareable.jpg";
        @SerializedName("ogTitle")
        @Expose
        public String ogTitle="Finportal.example | Free Credit Score and Report | Free Monthly Credit Check";
        @SerializedName("$ogDescription")
        @Expose
        public String $ogDescription="Get your free credit score, report and the best loan and card offers based on your credit profile.";
        /**
         * Null by default, so under Gson's default settings these two keys are omitted from the
         * JSON rather than sent as null.
         */
        @SerializedName("$ogVideo")
        @Expose
        public String $ogVideo=null;
        @SerializedName("$ogType")
        @Expose
        public String $ogType=null;

    }
}
