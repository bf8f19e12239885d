/*
 * Holds one promotional banner's text, images, link and button styling and lets Android pass it
 * between components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Each nullable Image is preceded by a 0/1 presence flag.
 */
package com.pb.module.home.view.model

import android.os.Parcel
import android.os.Parcelable
import com.pb.module.common.view.model.Image

data class OfferBanner(
    val product: String,
    val eventLabel: String,
    val minAppversion: Int = 0,
    val title: String,
    val subtitle1: String,
    val subtitle2: String?,

    val background: Image?,

    val redirectionUrl: String?,

    val icon: Image?,

    val btnText: String? = "Know More",

    val btnTextColorName: String? = "red",

    val btnColorName: String? = "dodger_blue"

) :


    Parcelable {
    /**
     * Mirrors writeToParcel's order. The !! reads make a parcel whose product, eventLabel, title
     * or subtitle1 is null throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(product)
        out.writeString(eventLabel)
        out.writeInt(minAppversion)
        out.writeString(title)
        out.writeString(subtitle1)
        out.writeString(subtitle2)
        // Writing 0 tells the reader to skip Image creation. Writing 1 means the Image's own
        // fields follow inline, so the next string read must come after them.
        if (background == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            background?.writeToParcel(out, i)
        }
        out.writeString(redirectionUrl)
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icon?.writeToParcel(out, i)
        }

        // Null button strings go out as null and come back null rather than as the constructor
        // defaults, which apply only to direct construction.
        out.writeString(btnText)
        out.writeString(btnTextColorName)
        out.writeString(btnColorName)
    }

    /**
     * Android finds the creator through the name CREATOR, so it must stay.
     */
    companion object CREATOR : Parcelable.Creator<OfferBanner> {
        override fun createFromParcel(parcel: Parcel): OfferBanner {
            return OfferBanner(parcel)
        }

        override fun newArray(size: Int): Array<OfferBanner?> {
            return arrayOfNulls(size)
        }

    }
}
