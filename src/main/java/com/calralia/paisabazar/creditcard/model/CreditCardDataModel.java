/*
 * Holds the details of one credit card offer: bank names and id, card names and texts, fee amounts
 * and descriptions as strings, two long saving figures, apply links, offer and rating texts, a
 * list of feature strings, a list of Integer values and three int values. Every field is private
 * with a getter and a setter, except Name, which is also public. The class implements Parcelable,
 * so it can be passed between Android components and rebuilt on the other side. writeToParcel and
 * the Parcel constructor move the same fields in the same order.
 */
package com.calralia.paisabazar.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreditCardDataModel implements Parcelable {
    private String BankId;
    private String BankName;
    private String BankDisplayName;
    private String Id;
    public String Name;
    private String SmallName;
    private String Heading;
    private String Summary;
    /**
     * Fee amounts are kept as text, so any arithmetic on them needs the caller to parse them
     * first.
     */
    private String AnnualFeeAmount;
    private String AnnualFeeDescription;
    private String JoiningFeeAmount;
    private String JoiningFeeDescription;
    private String AnnualFeeAfterFirstYear;
    private String AnnualFeeAfterFirstYearDescription;
    private String SupplentaryFee;
    /**
     * Long values default to 0 when never set and are parcelled with writeLong and readLong.
     */
    private long FourLacSaving;
    private long TwoLacSaving;
    private String ApplyRedirectionLink;
    private String SpecialOfferDescription;
    private String SpecialRating;
    private String ApplyIframe;
    private String ApplyIframeLink;
    private String AnnualFeeHeading;
    private String SpecialOfferDetails;
    /**
     * Exposed as getCompleteFeatures and setCompleteFeatures rather than under its own name.
     */
    private List<String> FeatureIncluded;
    /**
     * Holds Integer values as a list; it is parcelled with writeList and readList rather than the
     * string-list calls used for FeatureIncluded.
     */
    private List<Integer> FeaturedIdCsv;
    /**
     * Plain int values with no range check; they default to 0 and pass through parcels unchanged.
     */
    private int SponsoredLink;
    private int InstantApproval;
    private int PreapprovedOffer;

    /**
     * The no-argument constructor leaves every reference field null and every number at 0 until
     * the setters run.
     */
    public CreditCardDataModel(){}

    //region Getters
    public String getAnnualFeeAfterFirstYear() {
        return AnnualFeeAfterFirstYear;
    }

    public String getAnnualFeeAfterFirstYearDescription() {
        return AnnualFeeAfterFirstYearDescription;
    }

    public String getAnnualFeeAmount() {
        return AnnualFeeAmount;
    }

    public String getAnnualFeeDescription() {
        return AnnualFeeDescription;
    }

    public String getAnnualFeeHeading() {
        return AnnualFeeHeading;
    }

    public String getApplyIframe() {
        return ApplyIframe;
    }

    public String getApplyIframeLink() {
        return ApplyIframeLink;
    }

    public String getApplyRedirectionLink() {
        return ApplyRedirectionLink;
    }

    public String getBankDisplayName() {
        return BankDisplayName;
    }

    public String getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model and in
     * any later parcel.
     */
    public List<String> getCompleteFeatures() {
        return FeatureIncluded;
    }

    /**
     * Shares the list the same way as getCompleteFeatures: the returned list is the model's own.
     */
    public List<Integer> getFeaturedIdCsv() {
        return FeaturedIdCsv;
    }

    public long getFourLacSaving() {
        return FourLacSaving;
    }

    public String getHeading() {
        return Heading;
    }

    public String getId() {
        return Id;
    }

    public int getInstantApproval() {
        return InstantApproval;
    }

    public String getJoiningFeeAmount() {
        return JoiningFeeAmount;
    }

    public String getJoiningFeeDescription() {
        return JoiningFeeDescription;
    }

    /**
     * Name can also be read through the public field; both give the same value.
     */
    public String getName() {
        return Name;
    }

    public int getPreapprovedOffer() {
        return PreapprovedOffer;
    }

    public String getSmallName() {
        return SmallName;
    }

    public String getSpecialOfferDescription() {
        return SpecialOfferDescription;
    }

    public String getSpecialOfferDetails() {
        return SpecialOfferDetails;
    }

    public String getSpecialRating() {
        return SpecialRating;
    }

    public int getSponsoredLink() {
        return SponsoredLink;
    }

    public String getSummary() {
        return Summary;
    }

    public String getSupplentaryFee() {
        return SupplentaryFee;
    }

    public long getTwoLacSaving() {
        return TwoLacSaving;
    }
    //endregion

    //region Setters
    public void setAnnualFeeAfterFirstYear(String annualFeeAfterFirstYear) {
        // Setters store values as given, with no validation, and accept null for every reference
        // field.
        AnnualFeeAfterFirstYear = annualFeeAfterFirstYear;

    }

    public void setAnnualFeeAfterFirstYearDescription(String annualFeeAfterFirstYearDescription) {
        AnnualFeeAfterFirstYearDescription = annualFeeAfterFirstYearDescription;
    }

    public void setAnnualFeeAmount(String annualFeeAmount) {
        AnnualFeeAmount = annualFeeAmount;
    }

    public void setAnnualFeeDescription(String annualFeeDescription) {
        AnnualFeeDescription = annualFeeDescription;
    }

    public void setAnnualFeeHeading(String annualFeeHeading) {
        AnnualFeeHeading = annualFeeHeading;
    }

    public void setApplyIframe(String applyIframe) {
        ApplyIframe = applyIframe;
    }

    public void setApplyIframeLink(String applyIframeLink) {
        ApplyIframeLink = applyIframeLink;
    }

    public void setApplyRedirectionLink(String applyRedirectionLink) {
        ApplyRedirectionLink = applyRedirectionLink;
    }

    public void setBankDisplayName(String bankDisplayName) {
        BankDisplayName = bankDisplayName;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    /**
     * Accepts only an ArrayList, though the field and getter use List; the reference is kept, not
     * copied.
     */
    public void setCompleteFeatures(ArrayList<String> completeFeatures) {
        FeatureIncluded = completeFeatures;
    }

    public void setFeaturedIdCsv(List<Integer> featuredIdCsv) {
        FeaturedIdCsv = featuredIdCsv;
    }

    public void setFourLacSaving(long fourLacSaving) {
        FourLacSaving = fourLacSaving;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInstantApproval(int instantApproval) {
        InstantApproval = instantApproval;
    }

    public void setJoiningFeeAmount(String joiningFeeAmount) {
        JoiningFeeAmount = joiningFeeAmount;
    }

    public void setJoiningFeeDescription(String joiningFeeDescription) {
        JoiningFeeDescription = joiningFeeDescription;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPreapprovedOffer(int preapprovedOffer) {
        PreapprovedOffer = preapprovedOffer;
    }

    public void setSmallName(String smallName) {
        SmallName = smallName;
    }

    public void setSpecialOfferDescription(String specialOfferDescription) {
        SpecialOfferDescription = specialOfferDescription;
    }

    public void setSpecialOfferDetails(String specialOfferDetails) {
        SpecialOfferDetails = specialOfferDetails;
    }

    public void setSpecialRating(String specialRating) {
        SpecialRating = specialRating;
    }

    public void setSponsoredLink(int sponsoredLink) {
        SponsoredLink = sponsoredLink;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setSupplentaryFee(String supplentaryFee) {
        SupplentaryFee = supplentaryFee;
    }

    public void setTwoLacSaving(long twoLacSaving) {
        TwoLacSaving = twoLacSaving;
    }

    //endregion

    /** Parcelling part */
    public CreditCardDataModel(Parcel in){
        // Reads must match writeToParcel exactly in order and type: two longs after
        // SupplentaryFee, then a string list, an Integer list and three ints. Adding a field to
        // only one side shifts every later read.
        this.BankId = in.readString();
        this.BankName = in.readString();
        this.BankDisplayName = in.readString();
        this.Id = in.readString();
        this.Name = in.readString();
        this.SmallName = in.readString();
        this.Heading = in.readString();
        this.Summary = in.readString();
        this.AnnualFeeAmount = in.readString();
        this.AnnualFeeDescription = in.readString();
        this.JoiningFeeAmount = in.readString();
        this.JoiningFeeDescription = in.readString();
        this.AnnualFeeAfterFirstYear = in.readString();
        this.AnnualFeeAfterFirstYearDescription = in.readString();
        this.SupplentaryFee = in.readString();
        this.FourLacSaving = in.readLong();
        this.TwoLacSaving = in.readLong();
        this.ApplyRedirectionLink = in.readString();
        this.SpecialOfferDescription = in.readString();
        this.SpecialRating = in.readString();
        this.ApplyIframe = in.readString();
        this.ApplyIframeLink = in.readString();
        this.AnnualFeeHeading = in.readString();
        this.SpecialOfferDetails = in.readString();
        // createStringArrayList builds a new list from the strings that writeStringList wrote.
        this.FeatureIncluded = in.createStringArrayList();
        // A fresh list is created first because readList adds into a list it is given; the class
        // loader of Integer is passed for reading its elements. After unparcelling, this field is
        // always a non-null ArrayList.
        this.FeaturedIdCsv = new ArrayList<>();
        in.readList(this.FeaturedIdCsv, Integer.class.getClassLoader());

        this.SponsoredLink = in.readInt();
        this.InstantApproval = in.readInt();
        this.PreapprovedOffer = in.readInt();
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the format shared with the Parcel constructor; the int argument is not
        // read.
        parcel.writeString(this.BankId);
        parcel.writeString(this.BankName);
        parcel.writeString(this.BankDisplayName);
        parcel.writeString(this.Id);
        parcel.writeString(this.Name);
        parcel.writeString(this.SmallName);
        parcel.writeString(this.Heading);
        parcel.writeString(this.Summary);
        parcel.writeString(this.AnnualFeeAmount);
        parcel.writeString(this.AnnualFeeDescription);
        parcel.writeString(this.JoiningFeeAmount);
        parcel.writeString(this.JoiningFeeDescription);
        parcel.writeString(this.AnnualFeeAfterFirstYear);
        parcel.writeString(this.AnnualFeeAfterFirstYearDescription);
        parcel.writeString(this.SupplentaryFee);
        parcel.writeLong(this.FourLacSaving);
        parcel.writeLong(this.TwoLacSaving);
        parcel.writeString(this.ApplyRedirectionLink);
        parcel.writeString(this.SpecialOfferDescription);
        parcel.writeString(this.SpecialRating);
        parcel.writeString(this.ApplyIframe);
        parcel.writeString(this.ApplyIframeLink);
        parcel.writeString(this.AnnualFeeHeading);
        parcel.writeString(this.SpecialOfferDetails);
        parcel.writeStringList(this.FeatureIncluded);
        // Paired with readList in the constructor, which refills a new ArrayList from these
        // values.
        parcel.writeList(this.FeaturedIdCsv);

        parcel.writeInt(this.SponsoredLink);
        parcel.writeInt(this.InstantApproval);
        parcel.writeInt(this.PreapprovedOffer);
    }
    /**
     * CREATOR is the static field Parcelable requires; it rebuilds an instance through the Parcel
     * constructor and allocates arrays for newArray.
     */
    public static final Creator<CreditCardDataModel> CREATOR = new Creator<CreditCardDataModel>() {
        @Override
        public CreditCardDataModel createFromParcel(Parcel parcel) {
            return new CreditCardDataModel(parcel);
        }

        @Override
        public CreditCardDataModel[] newArray(int i) {
            return new CreditCardDataModel[i];
        }
    };

    /** End of Parcelling part */



}
