/*
 * Holds six optional text fields of a savings reward entry, which Gson fills from the JSON keys
 * named in the annotations, and lets Android pass the entry between components as a Parcelable.
 * writeToParcel and CREATOR must keep one field order, because a parcel stores the values by
 * position and not by name.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardsModel(
        @SerializedName("savingscategory_name") var savingscategoryName: String? = null,
        @SerializedName("savingsreward_yearly_spend_2lac") var savingsrewardYearlySpend2lac: String? = null,
        @SerializedName("savingscategory_type") var savingscategoryType: String? = null,
        @SerializedName("savingsreward_joining_fee") var savingsrewardJoiningFee: String? = null,
        @SerializedName("savingsreward_disclaimer") var savingsrewardDisclaimer: String? = null,
        @SerializedName("savingsreward_yearly_spend_4lac") var savingsrewardYearlySpend4lac: String? = null) : Parcelable {

    /**
     * Writes the six fields in constructor order; a null field is written as a null string and
     * read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(savingscategoryName)
        writeString(savingsrewardYearlySpend2lac)
        writeString(savingscategoryType)
        writeString(savingsrewardJoiningFee)
        writeString(savingsrewardDisclaimer)
        writeString(savingsrewardYearlySpend4lac)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsModel> = object : Parcelable.Creator<RewardsModel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The six readString calls fill the constructor by position, so reordering either
                // side would silently swap field values.
                RewardsModel(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )
            }

            // Used when an array of these is read from a parcel; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<RewardsModel>(size)
        }
    }
}
