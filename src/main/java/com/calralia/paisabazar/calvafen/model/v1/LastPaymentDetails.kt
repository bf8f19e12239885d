/*
 * Holds the details of a user's last payment and the plans bought with it, and lets them cross
 * process or component boundaries as an Android Parcel. writeToParcel writes every field in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Two helper checks derive booleans from the parcelled fields: one for a
 * successful expert-session add-on, one for renewal eligibility.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class LastPaymentDetails(
    val paymentStatus: String?,
    val paymentAmount: Int,
    val paymentLead: Int,
    val paymentPlan: String?,
    val leadTime: String?,
    var orderDate: String?,
    val subscriptionMaxValidity : String?,
    val subscriptionValidity : String?,
    val subscriptionMeasure : String?,
    val eligibleForRenewal : Boolean,
    val isPlanExpired: Boolean,
    val paymentPlanList:  ArrayList<PaymentPlanList>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastPaymentDetails> = object : Parcelable.Creator<LastPaymentDetails> {
            override fun createFromParcel(source: Parcel): LastPaymentDetails {
                return LastPaymentDetails(source)
            }

            override fun newArray(size: Int): Array<LastPaymentDetails?> {
                return arrayOfNulls(size)
            }
        }

        // A leading 0 marks a null list; otherwise the size follows, then each plan
        private fun readPaymentPlanList(parcel: Parcel): ArrayList<PaymentPlanList>? {
            // Any nonzero marker counts as a present list; writeToParcel only ever writes 0 or 1.
            if (parcel.readInt() == 0)
                return null

            val size = parcel.readInt()
            // Example: the ints 1 and 2 give a list of two plans, each read straight after the
            // other by the plan's own creator.
            val list = ArrayList<PaymentPlanList>(size)
            for (index in 0 until size)
                list.add(PaymentPlanList.CREATOR.createFromParcel(parcel))
            return list
        }
    }

    /**
     * The reads must match writeToParcel one for one; swapping any two would shift every later
     * field. Booleans come back from ints, and any nonzero value reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        readPaymentPlanList(parcel)
    )

    override fun describeContents(): Int {
        // No file descriptors or other special objects are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentStatus)
        dest.writeInt(paymentAmount)
        dest.writeInt(paymentLead)
        dest.writeString(paymentPlan)
        dest.writeString(leadTime)
        dest.writeString(orderDate)
        dest.writeString(subscriptionMaxValidity)
        dest.writeString(subscriptionValidity)
        dest.writeString(subscriptionMeasure)
        dest.writeInt(if (eligibleForRenewal) 1 else 0)
        dest.writeInt(if (isPlanExpired) 1 else 0)
        // Mirrors readPaymentPlanList: a 0 marker for a null list, or 1, then the size, then each
        // plan.
        if (paymentPlanList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentPlanList.size)
            for (planDetails : PaymentPlanList in paymentPlanList)
                // Each plan writes itself inline, so PaymentPlanList's creator must read back
                // exactly what this writes.
                planDetails.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns true at the first plan whose name is the expert-session add-on and whose status is
     * SUCCESS, both matched ignoring case; a null list or no match gives false.
     */
    fun isExpertGuidancePurchased() : Boolean {
        if (paymentPlanList == null)
            return false

        for (paymentPlanDetails : PaymentPlanList in paymentPlanList) {
            if (paymentPlanDetails.planName == null)
                continue

            if (paymentPlanDetails.planName.equals("CREDIT_HEALTH_EXPERT_SESSION_ADD_ON", true)
                && paymentPlanDetails.transactionStatus.equals("SUCCESS", true))
                return true
        }
        return false
    }

    //Not Checking product type (CHR, CSBP)
    fun isEligibleForChrRenewal() : Boolean { return isPlanExpired || eligibleForRenewal }
}
