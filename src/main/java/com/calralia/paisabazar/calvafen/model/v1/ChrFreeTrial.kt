/*
 * Carries free-trial eligibility, subscription state and billing details through an Android
 * Parcel. The Parcel constructor must read values in exactly the order writeToParcel writes them:
 * three booleans as ints, then two nullable ints, the nested billing detail and the detail list,
 * each behind a 0/1 presence marker, and finally the string list. CREATOR rebuilds instances by
 * calling that constructor.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ChrFreeTrial(
	val eligibleForCHRFreeTrial: Boolean = false,
	val subscribedCHRFreeTrial: Boolean = false,
	val disableChangePaymentMode: Boolean = true,
	val chrFreeTrialValidityInDays: Int? = -1,
	val totalAmountPostCHRFreeTrial: Int? = -1,
	val chrNextBillingDetail: CHRNextBillingDetail?,
	val chrFreeTrialBillingDetails: ArrayList<CHRFreeTrialBillingDetails>?,
	val chrFreeTrialCancelOptions: ArrayList<String>?
): Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ChrFreeTrial> = object : Parcelable.Creator<ChrFreeTrial> {
			override fun createFromParcel(source: Parcel): ChrFreeTrial = ChrFreeTrial(source)
			override fun newArray(size: Int): Array<ChrFreeTrial?> = arrayOfNulls(size)
		}
	}

	// Nullable values are preceded by a marker int: 0 for null, 1 for present
	constructor(parcel: Parcel) : this(
		if(parcel.readInt() != 0) true else false,
		if(parcel.readInt() != 0) true else false,
        if(parcel.readInt() != 0) true else false,
		if (parcel.readInt() == 0) null
		else parcel.readInt(),
		if (parcel.readInt() == 0) null
		else parcel.readInt() ,
		if (parcel.readInt() == 0) null
		else parcelableCreator<CHRNextBillingDetail>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null
		else {
			// The size is read only after a marker of 1, so an empty list (marker 1, size 0) comes
			// back as an empty list rather than null.
			val size = parcel.readInt()
			val list = ArrayList<CHRFreeTrialBillingDetails>(size)
			for (index in 0 until size) {
				list.add(parcelableCreator<CHRFreeTrialBillingDetails>().createFromParcel(parcel))
			}
			list
		},
		parcel.createStringArrayList()
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(if (eligibleForCHRFreeTrial) 1 else 0)
		out.writeInt(if (subscribedCHRFreeTrial) 1 else 0)
		out.writeInt(if (disableChangePaymentMode) 1 else 0)
		if (chrFreeTrialValidityInDays == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(chrFreeTrialValidityInDays)
		}
		if (totalAmountPostCHRFreeTrial == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(totalAmountPostCHRFreeTrial)
		}
		if (chrNextBillingDetail == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The nested detail is written inline, so its creator must read back exactly the bytes
			// it writes here.
			chrNextBillingDetail.writeToParcel(out, flags)
		}
		if (chrFreeTrialBillingDetails == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(chrFreeTrialBillingDetails.size)
			for (details in chrFreeTrialBillingDetails) {
				details.writeToParcel(out, flags)
			}
		}
		// This stays last so that it lines up with the constructor's final read.
		out.writeStringList(chrFreeTrialCancelOptions)
	}
}
