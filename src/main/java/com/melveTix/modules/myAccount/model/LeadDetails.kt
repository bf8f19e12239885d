/*
 * Holds one lead record read from JSON and lets it travel through an Android Parcel. Gson fills
 * the annotated fields from their snake_case keys; leadId, faqButton and the two lists have no
 * annotation, so Gson matches them by their property names. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances from that stream, so any new field must be added at the same position in both places.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadDetails(
    @SerializedName("lead_status_id") val leadStatusId: String,
    @SerializedName("lead_status") val leadStatus: String,
    @SerializedName("sub_disposition") val subDisposition: String,
    @SerializedName("lead_sub_status_id") val leadSubStatusId: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("pbProduct_id") val pbProductId: String,
    @SerializedName("product_sub_id") val productSubId: String,
    @SerializedName("quote_id") val quoteId: String,
    @SerializedName("form_id") val formId: String,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("continue_journey_link") val continueJourneyLink: String,
    @SerializedName("call_id") val callId: String,
    @SerializedName("employment_id") val employmentId: String,
    @SerializedName("employment_name") val employmentName: String,
    var leadId: String,
    var faqButton: Boolean,
    var appointment: ArrayList<Appointment>? = null,
    val subProductDetail: ArrayList<SubProductDetail>? = null,
) : Parcelable {
    /**
     * The reads must follow writeToParcel field for field, because a Parcel is a plain sequential
     * stream; any string that was written as null makes its `!!` throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        // A leading 0 marks a null list; otherwise the size follows, then the items
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after the non-null marker. An empty list was written as 1 then
            // 0, so it comes back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<Appointment>(size).apply {
                // Each Appointment reads its own fields from the shared parcel, so the items must
                // be read in the order they were written.
                repeat(size) { add(Appointment.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // This uses the same marker, size and item layout as the appointment list above.
            val size = parcel.readInt()
            ArrayList<SubProductDetail>(size).apply {
                repeat(size) { add(SubProductDetail.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(leadStatusId)
            writeString(leadStatus)
            writeString(subDisposition)
            writeString(leadSubStatusId)
            writeString(productName)
            writeString(createdDate)
            writeString(pbProductId)
            writeString(productSubId)
            writeString(quoteId)
            writeString(formId)
            writeString(bankName)
            writeString(continueJourneyLink)
            writeString(callId)
            writeString(employmentId)
            writeString(employmentName)
            writeString(leadId)
            // The flag is stored as 1 or 0; the constructor turns any nonzero value back into
            // true.
            writeInt(if (faqButton) 1 else 0)
            // Inside with(parcel), `this` is the Parcel, so the list is reached through
            // this@LeadDetails and copied to a local so the null check smart-casts it.
            val appointments = this@LeadDetails.appointment
            if (appointments == null) {
                writeInt(0)
            } else {
                // For example, two appointments are written as 1, 2 and then the fields of each
                // item.
                writeInt(1)
                writeInt(appointments.size)
                for (item in appointments) {
                    item.writeToParcel(this, flags)
                }
            }
            val subProductDetails = this@LeadDetails.subProductDetail
            if (subProductDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subProductDetails.size)
                for (item in subProductDetails) {
                    item.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Returning 0 reports that no file descriptors are held in the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static CREATOR field that Android looks up when it
     * rebuilds this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LeadDetails> {
        override fun createFromParcel(parcel: Parcel): LeadDetails {
            return LeadDetails(parcel)
        }

        override fun newArray(size: Int): Array<LeadDetails?> {
            return arrayOfNulls(size)
        }
    }
}
