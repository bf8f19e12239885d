/*
 * Carries a customer id, a list of lead ids and a request type, and passes them through an Android
 * Parcel as two strings around a string list, in the order customerId, leadId, requestType.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LeadDetailsRequest(
    val customerId: String, val leadId: List<String>, val requestType: String
) : Parcelable {
    /**
     * createStringArrayList reads the list that writeStringList wrote, so this read must stay
     * between the two string reads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(customerId)
            writeStringList(this@LeadDetailsRequest.leadId)
            writeString(requestType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeadDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): LeadDetailsRequest {
            return LeadDetailsRequest(parcel)
        }

        override fun newArray(size: Int): Array<LeadDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
