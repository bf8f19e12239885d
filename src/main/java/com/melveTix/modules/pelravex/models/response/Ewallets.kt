/*
 * Parcelable model of a wallet name and an optional average balance; writeToParcel and
 * CREATOR.createFromParcel must keep one field order: the string first, then a presence flag and
 * the double.
 */
package com.melveTix.modules.pelravex.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Ewallets(

	var wallet: String? = "",

	var avgBalance: Double? = null

): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Ewallets> = object : Parcelable.Creator<Ewallets> {
			override fun createFromParcel(source: Parcel): Ewallets {
				return Ewallets(
					wallet = source.readString(),
					avgBalance = if (source.readInt() == 0) null else source.readDouble(),
				)
			}

			override fun newArray(size: Int): Array<Ewallets?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(wallet)
		// A 0/1 flag comes before the double so that null survives the round trip; reading 0
		// restores null without consuming a double.
		if (avgBalance == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeDouble(avgBalance!!)
		}
	}
}
