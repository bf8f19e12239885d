/*
 * Wraps a single payment status string and passes it through a Parcel as one string.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class RectificationLastPaymentDetails(val paymentStatus: String) :
    Parcelable {
    /**
     * paymentStatus is non-null, so the read string is asserted with !!. This throws if the Parcel
     * holds null at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RectificationLastPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): RectificationLastPaymentDetails {
            return RectificationLastPaymentDetails(parcel)
        }

        override fun newArray(size: Int): Array<RectificationLastPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
