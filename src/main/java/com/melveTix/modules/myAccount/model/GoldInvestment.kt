/*
 * Holds a customer's contact details and gold balances, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. All seven fields are nullable strings, written and
 * read back in one fixed order.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoldInvestment(
    val customerId: String?,
    val mobileNo: String?,
    val emailId: String?,
    @SerializedName("pincode") val pinCode: String?,
    val totalGoldBalance: String?,
    val sellableGoldBalance: String?,
    val totalGoldAmountInInr: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoldInvestment> {
        override fun createFromParcel(parcel: Parcel): GoldInvestment {
            // A null written by writeToParcel comes back as null, because readString is not forced
            // non-null here.
            return GoldInvestment(
                customerId = parcel.readString(),
                mobileNo = parcel.readString(),
                emailId = parcel.readString(),
                pinCode = parcel.readString(),
                totalGoldBalance = parcel.readString(),
                sellableGoldBalance = parcel.readString(),
                totalGoldAmountInInr = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoldInvestment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(mobileNo)
        parcel.writeString(emailId)
        parcel.writeString(pinCode)
        parcel.writeString(totalGoldBalance)
        parcel.writeString(sellableGoldBalance)
        parcel.writeString(totalGoldAmountInInr)
    }


}
