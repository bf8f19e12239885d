/*
 * Carries the result of a card application: redirect and exit URLs, a status, a lead id, a
 * redirect string, a second redirect URL and a third-party redirection flag. It implements
 * Parcelable so it can be passed between Android components. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them. redirectUrlV2 and thirdPartyRedirection
 * are public fields with no accessors; the rest are reached through getters and setters.
 */
package com.calralia.paisabazar.creditcard.craditcardapply.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardApplyResponse implements Parcelable {
    private String redirect_url,status,lead_id,exit_url,redirectString;
    public boolean thirdPartyRedirection;
    public String redirectUrlV2;
    /**
     * Starts as an empty string rather than null, unlike the other strings, until it is set or
     * read from a parcel.
     */
    private String ccExitUrl2 = "";

    public CardApplyResponse(){}

    public String getRedirectString() {
        return redirectString;
    }

    public void setRedirectString(String redirectString) {
        this.redirectString = redirectString;
    }

    /** Parcelling part */
    public CardApplyResponse(Parcel in){
        // Reads mirror writeToParcel one for one. Inserting or moving a field on only one side
        // shifts every later value into the wrong field.
        this.redirect_url = in.readString();
        this.status = in.readString();
        this.lead_id = in.readString();
        this.exit_url = in.readString();
        this.redirectString = in.readString();
        this.redirectUrlV2 = in.readString();
        // The boolean travels as one byte: true is written as 1, and any non-zero byte reads back
        // as true.
        this.thirdPartyRedirection = in.readByte() != 0;
        this.ccExitUrl2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.redirect_url);
        dest.writeString(this.status);
        dest.writeString(this.lead_id);
        dest.writeString(this.exit_url);
        dest.writeString(this.redirectString);
        dest.writeString(this.redirectUrlV2);
        dest.writeByte((byte) (thirdPartyRedirection ? 1 : 0));
        dest.writeString(this.ccExitUrl2);
    }
    /**
     * Required by Parcelable; Android uses it to rebuild instances through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Creator<CardApplyResponse> CREATOR = new Creator<CardApplyResponse>() {
        @Override
        public CardApplyResponse createFromParcel(Parcel parcel) {
            return new CardApplyResponse(parcel);
        }

        @Override
        public CardApplyResponse[] newArray(int i) {
            return new CardApplyResponse[i];
        }
    };

    /** End of Parcelling part */

    public String getCcExitUrl2() {
        return ccExitUrl2;
    }

    public void setCcExitUrl2(String ccExitUrl2) {
        this.ccExitUrl2 = ccExitUrl2;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getExit_url() {
        return exit_url;
    }

    public void setExit_url(String exit_url) {
        this.exit_url = exit_url;
    }
}
