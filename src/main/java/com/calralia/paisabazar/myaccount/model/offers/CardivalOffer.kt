/*
 * Carries an offer's active flag and three strings through Android parcels; the parcel constructor
 * reads fields in the exact order writeToParcel writes them, and CREATOR is the static hook the
 * framework uses to rebuild instances.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CardivalOffer(val active: Boolean, val icon: String, val image: String, val description: String) : Parcelable {
    /**
     * Any nonzero int reads as true; the !! calls hold because writeToParcel only writes these
     * non-null fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(icon)
        parcel.writeString(image)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardivalOffer> {
            override fun createFromParcel(parcel: Parcel): CardivalOffer {
                return CardivalOffer(parcel)
            }

            override fun newArray(size: Int): Array<CardivalOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
