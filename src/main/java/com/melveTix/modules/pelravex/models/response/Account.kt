/*
 * Holds one account as six nullable strings and is made Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must use the same field order, from accountType to maskedAccNumber, or
 * values land in the wrong fields.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Account(
    val accountType: String? = "",
    val balanceDateTime: String? = "",
    val bankName: String? = "",
    val currentBalance: String? = "",
    val depositAccountId: String? = "",
    val maskedAccNumber: String? = ""
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountType)
        out.writeString(balanceDateTime)
        out.writeString(bankName)
        out.writeString(currentBalance)
        out.writeString(depositAccountId)
        out.writeString(maskedAccNumber)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        /**
         * Every argument is passed, so the "" defaults never apply here; a null written to the
         * parcel comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
