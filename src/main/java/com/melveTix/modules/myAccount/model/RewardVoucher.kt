/*
 * Parcelable voucher with three required strings, an optional image string and an optional nested
 * GiftCard.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable

data class RewardVoucher(
    val voucherId: String,
    val voucherTitle: String,
    val voucherDescription: String,
    val voucherImage: String?,
    val giftCardDetails: GiftCard?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! calls throw if a
     * required string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it != 0) GiftCard.CREATOR.createFromParcel(parcel) else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeString(voucherTitle)
        parcel.writeString(voucherDescription)
        parcel.writeString(voucherImage)
        // A 1/0 flag goes ahead of the gift card so the reader knows whether GiftCard data
        // follows; without it, a missing card could not be told apart from a present one.
        parcel.writeInt(if (giftCardDetails != null) 1 else 0)
        giftCardDetails?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardVoucher> {
        override fun createFromParcel(parcel: Parcel): RewardVoucher {
            return RewardVoucher(parcel)
        }

        override fun newArray(size: Int): Array<RewardVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
