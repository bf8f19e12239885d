/*
 * Parcelable grouping of three non-null lists: bank accounts, credit cards and e-wallets. Each
 * list is written as its size followed by its items, and createFromParcel reads the three groups
 * back in the same order.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PelravexAccounts(

	var bankAccounts: ArrayList<BankAccounts> = arrayListOf(),

	var creditCards: ArrayList<CreditCards> = arrayListOf(),

	var ewallets: ArrayList<Ewallets> = arrayListOf()

): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PelravexAccounts> = object : Parcelable.Creator<PelravexAccounts> {
			override fun createFromParcel(source: Parcel): PelravexAccounts {
				return PelravexAccounts(
					bankAccounts = ArrayList<BankAccounts>().apply { 
						repeat(source.readInt()) { add(BankAccounts.CREATOR.createFromParcel(source!!)) }
					},
					creditCards = ArrayList<CreditCards>().apply { 
						repeat(source.readInt()) { add(CreditCards.CREATOR.createFromParcel(source!!)) }
					},
					ewallets = ArrayList<Ewallets>().apply { 
						repeat(source.readInt()) { add(Ewallets.CREATOR.createFromParcel(source!!)) }
					},
				)
			}

			override fun newArray(size: Int): Array<PelravexAccounts?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// The order bank accounts, credit cards, e-wallets must match the reads; e.g. sizes 1, 0,
		// 2 write int 1, one BankAccounts body, int 0, int 2, then two Ewallets bodies.
		writeInt(bankAccounts.size)
		bankAccounts.forEach { it.writeToParcel(dest, flags) }
		writeInt(creditCards.size)
		creditCards.forEach { it.writeToParcel(dest, flags) }
		writeInt(ewallets.size)
		ewallets.forEach { it.writeToParcel(dest, flags) }
	}
}
