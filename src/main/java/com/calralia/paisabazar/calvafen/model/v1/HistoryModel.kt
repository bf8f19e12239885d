/*
 * Carries a pair of nullable strings, an average payment and its band, through an Android Parcel.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class HistoryModel(var averagePayment: String? = null,var averagePaymentBand: String? = null): Parcelable {
    /**
     * Reads must follow writeToParcel's order, averagePayment then averagePaymentBand. Swapping
     * either side silently exchanges the two values, and a null written by writeString comes back
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(averagePayment)
        parcel.writeString(averagePaymentBand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryModel> {
        override fun createFromParcel(parcel: Parcel): HistoryModel {
            return HistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<HistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
