/*
 * Holds a plan name with integer amounts and a validity period, flattened into a Parcel as one
 * string followed by six ints in declaration order, which the Parcel constructor reads back in the
 * same order.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class ChrFreeTrialPlan(
	val planName: String,
	val baseAmount: Int,
	val actualBaseAmount: Int,
	val totalAmount: Int,
	val taxAmount: Int,
	val tax: Int,
	val validityInDays: Int
): Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ChrFreeTrialPlan> = object : Parcelable.Creator<ChrFreeTrialPlan> {
			override fun createFromParcel(source: Parcel): ChrFreeTrialPlan = ChrFreeTrialPlan(source)
			override fun newArray(size: Int): Array<ChrFreeTrialPlan?> = arrayOfNulls(size)
		}
	}

	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt()
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(planName)
		out.writeInt(baseAmount)
		out.writeInt(actualBaseAmount)
		out.writeInt(totalAmount)
		out.writeInt(taxAmount)
		out.writeInt(tax)
		// A new field must be appended here and at the same position in the Parcel constructor.
		out.writeInt(validityInDays)
	}
}
