/*
 * Offer kinds that travel in a parcel as their constant name.
 */
package com.melveTix.modules.bureau.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class OfferType : Parcelable {
    @Keep
    PRE_APPROVED,
    @Keep
    CURATED,
    @Keep
    INVESTMENT;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OfferType> {
        /**
         * valueOf throws for a name with no matching constant, and !! throws when no string was
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OfferType>(size)
    }
}
