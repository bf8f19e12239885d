package com.pb.module.common.view.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An image of a banner, product or sample: a URL, or the name of a drawable of the app; name
 * tells images of a list apart (e.g. by bureau).
 */
data class Image(val name: String?, val imageUrl: String?, val resourceName: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(resourceName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = Image(parcel)
        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
