/*
 * Holds four optional image strings, all mutable, and parcels them as four strings in declaration
 * order; any of them may be null, which round-trips unchanged.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ImageUrlModel(
    var renderImage: String?, var actionImage: String?, var productTypeImage: String?,
    var partnerImage: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Keep this order matched with the constructor: if one write moves, every later read shifts,
     * and since all four share a type nothing fails loudly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(renderImage)
        parcel.writeString(actionImage)
        parcel.writeString(productTypeImage)
        parcel.writeString(partnerImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUrlModel> {
        override fun createFromParcel(parcel: Parcel): ImageUrlModel {
            return ImageUrlModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
