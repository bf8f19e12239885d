/*
 * Holds a payment status and an add-on eligibility flag, made Parcelable so Android can pass it
 * between components, with CREATOR rebuilding it through the Parcel constructor.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class AdvisoryLastPaymentDetails(
    val paymentStatus: String,
    val addOnEligibility: Boolean
) : Parcelable {
    /**
     * The !! throws if the Parcel holds a null string at this position; the flag reads back true
     * for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentStatus)
        parcel.writeInt(if (addOnEligibility) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvisoryLastPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): AdvisoryLastPaymentDetails {
            return AdvisoryLastPaymentDetails(parcel)
        }

        override fun newArray(size: Int): Array<AdvisoryLastPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

}
