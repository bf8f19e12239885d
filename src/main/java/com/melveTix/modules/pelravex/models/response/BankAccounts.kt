/*
 * Holds a bank account's balance, number and bank name as nullable strings, parcelled by hand in
 * that order. The fields are var, so an instance can be changed after it is read from a parcel.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BankAccounts(
    var latestBalance: String? = "",
    var accountNumber: String? = "",
    var bankName: String? = ""
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(latestBalance)
        out.writeString(accountNumber)
        out.writeString(bankName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankAccounts> {
        /**
         * Reads in the same order as writeToParcel; changing only one side shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): BankAccounts {
            return BankAccounts(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BankAccounts?> {
            return arrayOfNulls(size)
        }
    }
}
