/*
 * Holds an optional utilization value and a status string and moves them through an Android
 * Parcel. The utilization is written as a 0/1 flag followed by its data, and the status comes
 * after it. writeString and readString carry the status as null when it is absent.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class CreditUtilizationV1(var current: UtilizationV1? = null, var status: String? = null) :
    Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<UtilizationV1>().createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    /**
     * Writes status after the flagged utilization, the order the private constructor reads them
     * in; changing the order on only one side would misread the data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        current.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditUtilizationV1> {
        override fun createFromParcel(parcel: Parcel): CreditUtilizationV1 {
            return CreditUtilizationV1(parcel)
        }

        override fun newArray(size: Int): Array<CreditUtilizationV1?> {
            return arrayOfNulls(size)
        }
    }
}
