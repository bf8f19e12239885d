/*
 * Carries loan slider bounds and selections as twelve strings. These are the minimum, maximum and
 * eligible maximum amounts and tenures, the selected amount and tenure, and the eligible bank,
 * count, rate type and card. As a Parcelable it can pass between Android components, and
 * writeToParcel and the Parcel constructor must agree on one fixed order, which differs from the
 * order the fields are declared in. Only getSliderSelectedLoanAmount alters what it returns,
 * giving "0" for missing values; every other getter returns the stored string as it is.
 */
package com.calralia.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SliderModel implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from the data written by
     * writeToParcel; newArray just sizes an empty typed array.
     */
    public static final Creator<SliderModel> CREATOR = new Creator<SliderModel>() {
        @Override
        public SliderModel createFromParcel(Parcel in) {
            return new SliderModel(in);
        }

        @Override
        public SliderModel[] newArray(int size) {
            return new SliderModel[size];
        }
    };
    private String SliderMaximumEligibleLoanAmount;
    private String SliderMaximumEligibleLoanTenure;
    private String SliderMaximumLoanAmount;
    private String SliderMaximumLoanTenure;
    private String SliderMinimumLoanAmount;
    private String SliderMinimumLoanTenure;
    private String SliderSelectedEligibleBank;
    private String SliderSelectedEligibleBankCount;
    private String SliderSelectedEligibleBankInterestRateType;
    private String SliderSelectedEligibleCard;
    private String SliderSelectedLoanAmount;
    private String SliderSelectedLoanTenure;

    /**
     * Leaves every field null; fill it through the setters before parceling.
     */
    public SliderModel() {
    }

    /**
     * Reads the minimum, selected, maximum and eligible maximum pairs (each amount, then tenure),
     * then the bank, count, rate type and card. Parcel strings carry no names, so reading in any
     * order other than writeToParcel's would put, say, the maximum amount into the selected amount
     * field.
     */
    public SliderModel(Parcel in) {
        SliderMinimumLoanAmount = in.readString();
        SliderMinimumLoanTenure = in.readString();
        SliderSelectedLoanAmount = in.readString();
        SliderSelectedLoanTenure = in.readString();
        SliderMaximumLoanAmount = in.readString();
        SliderMaximumLoanTenure = in.readString();
        SliderMaximumEligibleLoanAmount = in.readString();
        SliderMaximumEligibleLoanTenure = in.readString();
        SliderSelectedEligibleBank = in.readString();
        SliderSelectedEligibleBankCount = in.readString();
        SliderSelectedEligibleBankInterestRateType = in.readString();
        SliderSelectedEligibleCard = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same twelve-step order the Parcel constructor reads; change both together
        // when adding a field.
        dest.writeString(SliderMinimumLoanAmount);
        dest.writeString(SliderMinimumLoanTenure);
        dest.writeString(SliderSelectedLoanAmount);
        dest.writeString(SliderSelectedLoanTenure);
        dest.writeString(SliderMaximumLoanAmount);
        dest.writeString(SliderMaximumLoanTenure);
        dest.writeString(SliderMaximumEligibleLoanAmount);
        dest.writeString(SliderMaximumEligibleLoanTenure);
        dest.writeString(SliderSelectedEligibleBank);
        dest.writeString(SliderSelectedEligibleBankCount);
        dest.writeString(SliderSelectedEligibleBankInterestRateType);
        dest.writeString(SliderSelectedEligibleCard);
    }

    public String getSliderMaximumEligibleLoanAmount() {
        return SliderMaximumEligibleLoanAmount;
    }

    public String getSliderMaximumEligibleLoanTenure() {
        return SliderMaximumEligibleLoanTenure;
    }

    public String getSliderMaximumLoanAmount() {
        return SliderMaximumLoanAmount;
    }

    public String getSliderMaximumLoanTenure() {
        return SliderMaximumLoanTenure;
    }

    public String getSliderMinimumLoanAmount() {
        return SliderMinimumLoanAmount;
    }

    public String getSliderMinimumLoanTenure() {
        return SliderMinimumLoanTenure;
    }

    public String getSliderSelectedEligibleBank() {
        return SliderSelectedEligibleBank;
    }

    public String getSliderSelectedEligibleBankCount() {
        return SliderSelectedEligibleBankCount;
    }

    public String getSliderSelectedEligibleBankInterestRateType() {
        return SliderSelectedEligibleBankInterestRateType;
    }

    public String getSliderSelectedEligibleCard() {
        return SliderSelectedEligibleCard;
    }

    /**
     * Treats null and "null" in any letter case as missing and returns "0". So "250000" comes back
     * as is, while null or "NULL" gives "0", and callers parsing the result never see null.
     */
    public String getSliderSelectedLoanAmount() {
        if(SliderSelectedLoanAmount!=null && !(SliderSelectedLoanAmount).
                equalsIgnoreCase("null")) {
            return SliderSelectedLoanAmount;
        } else {
            return "0";
        }
    }

    /**
     * Unlike the amount, the tenure has no default and may be null.
     */
    public String getSliderSelectedLoanTenure() {
        return SliderSelectedLoanTenure;
    }

    public void setSliderMaximumEligibleLoanAmount(String sliderMaximumEligibleLoanAmount) {
        SliderMaximumEligibleLoanAmount = sliderMaximumEligibleLoanAmount;
    }

    public void setSliderMaximumEligibleLoanTenure(String sliderMaximumEligibleLoanTenure) {
        SliderMaximumEligibleLoanTenure = sliderMaximumEligibleLoanTenure;
    }

    public void setSliderMaximumLoanAmount(String sliderMaximumLoanAmount) {
        SliderMaximumLoanAmount = sliderMaximumLoanAmount;
    }

    public void setSliderMaximumLoanTenure(String sliderMaximumLoanTenure) {
        SliderMaximumLoanTenure = sliderMaximumLoanTenure;
    }

    public void setSliderMinimumLoanAmount(String sliderMinimumLoanAmount) {
        SliderMinimumLoanAmount = sliderMinimumLoanAmount;
    }

    public void setSliderMinimumLoanTenure(String sliderMinimumLoanTenure) {
        SliderMinimumLoanTenure = sliderMinimumLoanTenure;
    }

    public void setSliderSelectedEligibleBank(String sliderSelectedEligibleBank) {
        SliderSelectedEligibleBank = sliderSelectedEligibleBank;
    }

    public void setSliderSelectedEligibleBankCount(String sliderSelectedEligibleBankCount) {
        SliderSelectedEligibleBankCount = sliderSelectedEligibleBankCount;
    }

    public void setSliderSelectedEligibleBankInterestRateType(String sliderSelectedEligibleBankInterestRateType) {
        SliderSelectedEligibleBankInterestRateType = sliderSelectedEligibleBankInterestRateType;
    }

    public void setSliderSelectedEligibleCard(String sliderSelectedEligibleCard) {
        SliderSelectedEligibleCard = sliderSelectedEligibleCard;
    }

    /**
     * Stores the text as given; the "0" fallback happens only on read.
     */
    public void setSliderSelectedLoanAmount(String sliderSelectedLoanAmount) {
        SliderSelectedLoanAmount = sliderSelectedLoanAmount;
    }

    public void setSliderSelectedLoanTenure(String sliderSelectedLoanTenure) {
        SliderSelectedLoanTenure = sliderSelectedLoanTenure;
    }
}
