/*
 * Holds two flags, one bureau name string, a list of on-demand bureau names and a strip value,
 * made Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR links the two.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class AdditionalBureauRefresh(
    var enableAdditionalBureauRefresh: Boolean = false,
    var enableAdditionalBureauOnDemandRefresh: Boolean = false,
    var bureauToRefresh: String?,
    var bureauOnDemand: ArrayList<String>,
    var showStrip: String?
) :
    Parcelable {
    /**
     * Booleans travel as ints, so 1 reads back true and 0 false. The list property is non-null, so
     * writeStringList writes a list and the !! throws only on a Parcel written another way.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enableAdditionalBureauRefresh) 1 else 0)
        parcel.writeInt(if (enableAdditionalBureauOnDemandRefresh) 1 else 0)
        parcel.writeString(bureauToRefresh)
        parcel.writeStringList(bureauOnDemand)
        parcel.writeString(showStrip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalBureauRefresh> {
        override fun createFromParcel(parcel: Parcel): AdditionalBureauRefresh {
            return AdditionalBureauRefresh(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalBureauRefresh?> {
            return arrayOfNulls(size)
        }
    }

}
