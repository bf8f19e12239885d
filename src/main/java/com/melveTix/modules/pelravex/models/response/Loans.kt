/*
 * Parcelable model of three nullable loan strings; writeToParcel writes loanAccount, lender and
 * emiLoan, and createFromParcel reads them back in that same order.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Loans(

	var loanAccount: String? = "",

	var lender: String? = "",

	var emiLoan: String? = ""

): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Loans> = object : Parcelable.Creator<Loans> {
			override fun createFromParcel(source: Parcel): Loans {
				return Loans(
					loanAccount = source.readString(),
					lender = source.readString(),
					emiLoan = source.readString(),
				)
			}

			override fun newArray(size: Int): Array<Loans?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// No presence flags are needed because writeString and readString already carry null;
		// reordering any write without its read would put values in the wrong fields.
		writeString(loanAccount)
		writeString(lender)
		writeString(emiLoan)
	}
}
