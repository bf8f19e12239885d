/*
 * Bank entry with an optional id, an optional name and an optional list of CardDetail items,
 * filled by Gson from snake_case fields. It is sent through a Parcel as two strings and then the
 * list, with a presence flag in front of the list. The constructor must read in the same order
 * that writeToParcel writes.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class SubProductDetail(
    @SerializedName("bank_id")
    var bankId: String? = null,
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("card_detail")
    val cardDetail: ArrayList<CardDetail>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing list; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            // The stored size is also used as the list's initial capacity.
            val size = parcel.readInt()
            ArrayList<CardDetail>(size).apply {
                for (i in 0 until size) {
                    add(CardDetail.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankId)
        parcel.writeString(bankName)
        if (cardDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A two-card list writes 1, 2 and then each card. An empty list writes 1, 0 and reads
            // back as an empty list, not null.
            parcel.writeInt(cardDetail.size)
            for (detail in cardDetail) {
                detail.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubProductDetail> {
        override fun createFromParcel(parcel: Parcel): SubProductDetail {
            return SubProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<SubProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
