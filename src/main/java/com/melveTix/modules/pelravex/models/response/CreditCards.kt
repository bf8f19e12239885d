/*
 * Holds a credit card as five nullable strings, parcelled by hand. writeToParcel and
 * createFromParcel both use the order cardNumber, creditLimit, bankName, latestBill, utilisation,
 * and a new field must go in at the same place on both sides.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CreditCards(
    var cardNumber: String? = "",
    var creditLimit: String? = "",
    var bankName: String? = "",
    var latestBill: String? = "",
    var utilisation: String? = ""
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(creditLimit)
        out.writeString(bankName)
        out.writeString(latestBill)
        out.writeString(utilisation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCards> {
        override fun createFromParcel(parcel: Parcel): CreditCards {
            return CreditCards(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an array of nulls to fill when it unparcels an array of cards.
         */
        override fun newArray(size: Int): Array<CreditCards?> {
            return arrayOfNulls(size)
        }
    }
}
