/*
 * Holds text, link, desc and optional image, parceled as four nullable strings in declaration
 * order.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class PayloadModel(
    var text: String?,
    var link: String?,
    var desc: String?,
    var image: String? = null
) : Parcelable{
    /**
     * Reads the four strings by position, so adding or reordering a field needs the same change in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
        dest.writeString(desc)
        // Image is written even when null, so the count of strings stays four.
        dest.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayloadModel> {
        override fun createFromParcel(parcel: Parcel): PayloadModel {
            return PayloadModel(parcel)
        }

        override fun newArray(size: Int): Array<PayloadModel?> {
            return arrayOfNulls(size)
        }
    }
}
