/*
 * Holds a disclaimer's visibility, clickability and three texts, and can travel either through
 * Android parcels or Java serialization. For parcels, both booleans are written as ints at the
 * first and fourth positions, so reads must follow that exact order.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Disclaimer(
        val isVisible: Boolean,
        val content: String,
        val action: String,
        val clickable: Boolean,
        val title: String
) : Parcelable, Serializable {
    /**
     * Any nonzero int reads as true; each !! relies on the writer storing only the non-null
     * strings declared.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(action)
        parcel.writeInt(if (clickable) 1 else 0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Disclaimer> {
        override fun createFromParcel(parcel: Parcel): Disclaimer {
            return Disclaimer(parcel)
        }

        override fun newArray(size: Int): Array<Disclaimer?> {
            return arrayOfNulls(size)
        }
    }
}
