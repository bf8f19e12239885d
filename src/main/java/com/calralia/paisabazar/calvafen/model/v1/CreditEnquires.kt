/*
 * Wraps a single enquiry count that is parceled as one int.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

/**
 * The count defaults to 0 and is mutable; with no marker or prefix, reading and writing it
 * consumes exactly one int from the parcel.
 */
data class CreditEnquires(var numberOfEnquiries:Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfEnquiries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditEnquires> {
        override fun createFromParcel(parcel: Parcel): CreditEnquires {
            return CreditEnquires(parcel)
        }

        override fun newArray(size: Int): Array<CreditEnquires?> {
            return arrayOfNulls(size)
        }
    }
}
