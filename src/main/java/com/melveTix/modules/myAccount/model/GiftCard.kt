/*
 * Carries one gift card's display and redemption data between Android components by flattening it
 * into a Parcel and rebuilding it through CREATOR. writeToParcel and createFromParcel must handle
 * the six fields in the same order.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GiftCard(
    val imageLink: String,
    val giftCardCode: String,
    val expiryDate: Date,
    val title: String,
    val description: String,
    val voucherId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftCard> {
        override fun createFromParcel(parcel: Parcel): GiftCard {
            // Fields are read in the exact order writeToParcel wrote them; each string is
            // non-null, so the !! throws if a parcel holds a null there.
            return GiftCard(
                imageLink = parcel.readString()!!,
                giftCardCode = parcel.readString()!!,
                expiryDate = parcel.readSerializable() as Date,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                voucherId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GiftCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageLink)
        parcel.writeString(giftCardCode)
        parcel.writeSerializable(expiryDate)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(voucherId)
    }
}
