/*
 * Holds an eligibility flag, an optional fee string, an optional cross-sell offer and an optional
 * CreditRectificationPaymentPlan, and passes them through an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel

data class CreditRectification(
    var eligible: Boolean,
    var paymentFee: String?,
    var crosssellable: CrossellModel?,
    val paymentPlan: CreditRectificationPaymentPlan?
) : Parcelable {
    /**
     * The Boolean comes back as an int, nonzero meaning true. Each nullable object is preceded by
     * an int flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else CrossellModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) CreditRectificationPaymentPlan.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (eligible) 1 else 0)
        out.writeString(paymentFee)
        // Write 0 and nothing more for a null offer, or 1 followed by its body. For example, a
        // null offer and a present plan write 0, then 1 and the plan.
        out.writeInt(if (crosssellable == null) 0 else 1)
        if (crosssellable != null) {
            crosssellable?.writeToParcel(out, flags)
        }
        out.writeInt(if (paymentPlan == null) 0 else 1)
        if (paymentPlan != null) {
            paymentPlan.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditRectification> {
        override fun createFromParcel(parcel: Parcel): CreditRectification {
            return CreditRectification(parcel)
        }

        override fun newArray(size: Int): Array<CreditRectification?> {
            return arrayOfNulls(size)
        }
    }
}
