/*
 * Carries whether an on-demand refresh is allowed, plus a priority bureau name, through an Android
 * Parcel. The flag is written as an int and the name as a string, and the private constructor
 * reads them back in that order.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the flag has a default, so Kotlin callers must still pass priorityBureau, which may be
 * null.
 */
data class OnDemandRefreshEligible(var onDemandRefreshEligible: Boolean = false,
                                   var priorityBureau: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnDemandRefreshEligible> =
            object : Parcelable.Creator<OnDemandRefreshEligible> {
                override fun createFromParcel(source: Parcel): OnDemandRefreshEligible {
                    return OnDemandRefreshEligible(source)
                }

                override fun newArray(size: Int): Array<OnDemandRefreshEligible?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Any nonzero int reads as eligible; writeToParcel writes only 1 or 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (onDemandRefreshEligible) 1 else 0)
        dest.writeString(priorityBureau)
    }
}
