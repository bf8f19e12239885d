/*
 * Carries a flag and an integer charge, and parcels them as two ints whose order must match
 * between writeToParcel and CREATOR.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ScorePlusModel(
        var scorePlusCustomer: Boolean = false,
        var scorePlusCharge: Int = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag is written as 1 for true and 0 for false; reading treats any nonzero value as
        // true.
        writeInt(if (scorePlusCustomer) 1 else 0)
        writeInt(scorePlusCharge)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorePlusModel> = object : Parcelable.Creator<ScorePlusModel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads in the same order as writeToParcel: the first int becomes the flag, the
                // second the charge.
                ScorePlusModel(
                        readInt() != 0,
                        readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ScorePlusModel>(size)
        }
    }
}
