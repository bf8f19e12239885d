/*
 * Holds loan slider settings as eleven nullable strings, which Gson fills from the JSON keys named
 * in each @SerializedName. The object can pass between Android components as a Parcelable or
 * through Java serialization. writeToParcel and CREATOR.createFromParcel work as a pair: the first
 * writes every field in constructor order, and the second reads the same number of strings back by
 * position into the constructor, so both must change together.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable var defaulting to null, and amounts, tenures and counts are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
data class SliderDetail(
    @SerializedName("SliderMinimumLoanAmount")
    var sliderMinimumLoanAmount: String? = null,
    @SerializedName("SliderMinimumLoanTenure")
    var sliderMinimumLoanTenure: String? = null,
    @SerializedName("SliderSelectedLoanAmount")
    var sliderSelectedLoanAmount: String? = null,
    @SerializedName("SliderSelectedLoanTenure")
    var sliderSelectedLoanTenure: String? = null,
    @SerializedName("SliderMaximumLoanAmount")
    var sliderMaximumLoanAmount: String? = null,
    @SerializedName("SliderMaximumLoanTenure")
    var sliderMaximumLoanTenure: String? = null,
    @SerializedName("SliderMaximumEligibleLoanAmount")
    var sliderMaximumEligibleLoanAmount: String? = null,
    @SerializedName("SliderMaximumEligibleLoanTenure")
    var sliderMaximumEligibleLoanTenure: String? = null,
    @SerializedName("SliderSelectedEligibleBank")
    var sliderSelectedEligibleBank: String? = null,
    @SerializedName("SliderSelectedEligibleBankCount")
    var sliderSelectedEligibleBankCount: String? = null,
    @SerializedName("SliderSelectedEligibleBankInterestRateType")
    var sliderSelectedEligibleBankInterestRateType: String? = null,
    ) : Parcelable, Serializable {

    /**
     * writeString accepts null, so an unset field survives the round trip as null. Adding,
     * removing or reordering a line here without the matching change in createFromParcel shifts
     * every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sliderMinimumLoanAmount)
        parcel.writeString(sliderMinimumLoanTenure)
        parcel.writeString(sliderSelectedLoanAmount)
        parcel.writeString(sliderSelectedLoanTenure)
        parcel.writeString(sliderMaximumLoanAmount)
        parcel.writeString(sliderMaximumLoanTenure)
        parcel.writeString(sliderMaximumEligibleLoanAmount)
        parcel.writeString(sliderMaximumEligibleLoanTenure)
        parcel.writeString(sliderSelectedEligibleBank)
        parcel.writeString(sliderSelectedEligibleBankCount)
        parcel.writeString(sliderSelectedEligibleBankInterestRateType)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SliderDetail> {
        override fun createFromParcel(parcel: Parcel): SliderDetail {
            // The Nth readString fills the Nth constructor parameter; for example, the fourth read
            // becomes sliderSelectedLoanTenure.
            return SliderDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SliderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
