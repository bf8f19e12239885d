/*
 * Parcelable top-level response bundling a list of Account items, a nested PelravexAccounts and a
 * lastUpdated string. writeToParcel hands each child to its own writeToParcel, and
 * createFromParcel rebuilds each one through that child's CREATOR, so the children's layouts must
 * stay in step too.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PelravexAccountDetailsResponse(

	var accounts: ArrayList<Account>? = ArrayList(),

	var pelravexAccounts: PelravexAccounts? = PelravexAccounts(),

	var lastUpdated: String? = ""

): Parcelable
{
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PelravexAccountDetailsResponse> = object : Parcelable.Creator<PelravexAccountDetailsResponse> {
			override fun createFromParcel(source: Parcel): PelravexAccountDetailsResponse {
				return PelravexAccountDetailsResponse(
					accounts = if (source.readInt() == 0) null else ArrayList<Account>().apply { 
						repeat(source.readInt()) { add(Account.CREATOR.createFromParcel(source!!)) }
					},
					pelravexAccounts = if (source.readInt() == 0) null else PelravexAccounts.CREATOR.createFromParcel(source),
					lastUpdated = source.readString(),
				)
			}

			override fun newArray(size: Int): Array<PelravexAccountDetailsResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// Layout: accounts flag, count and items, then pelravexAccounts flag and body, then
		// lastUpdated. createFromParcel must read in this order. A null list (flag 0) stays
		// distinct from an empty one (flag 1, count 0).
		if (accounts == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(accounts!!.size)
			accounts!!.forEach { it.writeToParcel(dest, flags) }
		}
		if (pelravexAccounts == null) {
			writeInt(0)
		} else {
			writeInt(1)
			pelravexAccounts!!.writeToParcel(dest, flags)
		}
		writeString(lastUpdated)
	}
}
