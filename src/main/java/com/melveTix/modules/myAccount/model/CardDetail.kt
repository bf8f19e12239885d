/*
 * Holds a card's id and name, parsed by Gson from card_id and card_name and passed in a Parcel;
 * both fields are nullable, so null values survive the round trip.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardDetail(
    @SerializedName("card_id")  var cardId: String? = null,
    @SerializedName("card_name") val cardName: String? = null
) : Parcelable {

    /**
     * createFromParcel reads cardId and then cardName, so this write order must not change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(cardName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardDetail> {
        override fun createFromParcel(parcel: Parcel): CardDetail {
            return CardDetail(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CardDetail?> {
            return arrayOfNulls(size)
        }
    }
}
