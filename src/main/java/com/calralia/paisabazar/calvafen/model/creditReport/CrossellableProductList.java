/*
 * Describes one cross-sell product entry: text fields such as statement, segment, banner title and
 * colour code, a redirect URL, a list of Cards, optional account details and a lead-creation flag.
 * All of it is flattened as a Parcelable: eight strings, then the typed card list, then
 * accountInfo, and finally leadCreation. The Parcel constructor reads them back in that same
 * order. Callers read the lead flag through getLeadCreation, which turns the stored text into a
 * boolean.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CrossellableProductList implements Parcelable {
    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getApplicationCreditReportAccountId() {
        return applicationCreditReportAccountId;
    }

    public void setApplicationCreditReportAccountId(String applicationCreditReportAccountId) {
        this.applicationCreditReportAccountId = applicationCreditReportAccountId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public ArrayList<Cards> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Cards> cards) {
        this.cards = cards;
    }

    private String statement;
    private String segment;
    private String productType;
    private String applicationCreditReportAccountId;
    private String colorCode;
    private String redirectUrl;
    private String segmentType;
    private String bannerTitle;
    private ArrayList<Cards> cards;
    /**
     * Unlike the other fields, these two are public and have no getters or setters, apart from the
     * boolean view of leadCreation.
     */
    public AccountInfo accountInfo;
    public String leadCreation;

    /**
     * Static accessor returning the same CREATOR instance Android uses.
     */
    public static Creator<CrossellableProductList> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<CrossellableProductList> CREATOR = new Creator<CrossellableProductList>() {
        @Override
        public CrossellableProductList createFromParcel(Parcel in) {
            return new CrossellableProductList(in);
        }

        @Override
        public CrossellableProductList[] newArray(int size) {
            return new CrossellableProductList[size];
        }
    };

    public CrossellableProductList(Parcel in) {
        this.statement = in.readString();
        this.segment = in.readString();
        this.productType = in.readString();
        this.applicationCreditReportAccountId = in.readString();
        this.colorCode = in.readString();
        this.redirectUrl = in.readString();
        this.segmentType = in.readString();
        this.bannerTitle = in.readString();
        // createTypedArrayList uses Cards.CREATOR directly because writeTypedList stores no
        // per-element class name. A null list written by writeTypedList comes back as null, not
        // empty.
        this.cards = in.createTypedArrayList(Cards.CREATOR);
        // accountInfo may be absent; a null written by writeParcelable reads back as null.
        this.accountInfo=in.readParcelable(AccountInfo.class.getClassLoader());
        this.leadCreation=in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statement);
        dest.writeString(segment);
        dest.writeString(productType);
        dest.writeString(applicationCreditReportAccountId);
        dest.writeString(colorCode);
        dest.writeString(redirectUrl);
        dest.writeString(segmentType);
        dest.writeString(bannerTitle);
        // writeTypedList writes the size followed by each card's own contents, pairing with
        // createTypedArrayList in the constructor.
        dest.writeTypedList(cards);
        dest.writeParcelable(accountInfo,flags);
        dest.writeString(leadCreation);
    }


    public CrossellableProductList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boolean.parseBoolean returns true only for the text true in any letter case. So "TRUE" gives
     * true, while "yes", "1" or a null leadCreation give false.
     */
    public boolean getLeadCreation() {
        try {
            return Boolean.parseBoolean(leadCreation);
        }
        catch (Exception e)
        {
            return false;
        }
    }


}
