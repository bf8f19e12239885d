package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One appointment of a lead in the my-account leads response (LeadDetails.appointment): the
 * Parcelable twin of com.calralia.paisabazar.myaccount.model.AppointmentModel, with the same keys,
 * every value kept as the String received, and its status as AppointmentStatusModel.
 * createFromParcel reads the fields in the order writeToParcel writes them.
 */
@Keep
data class Appointment(
    @SerializedName("bank_name") var bankName: String? = null,
    @SerializedName("loan_tenure") var loanTenure: String? = null,
    @SerializedName("app_created_date") var appCreatedDate: String? = null,
    @SerializedName("previous_post_app_remark") var previousPostAppRemark: String? = null,
    @SerializedName("disbursed_loan_tenure") var disbursedLoanTenure: String? = null,
    @SerializedName("interest_rate") var interestRate: String? = null,
    @SerializedName("disbursed_loan_amount") var disbursedLoanAmount: String? = null,
    @SerializedName("updated_time") var updatedTime: String? = null,
    @SerializedName("reference_id") var referenceId: String? = null,
    @SerializedName("appointment_status") var appointmentStatus: String? = null,
    @SerializedName("current_post_app_disposition") var currentPostAppDisposition: String? = null,
    @SerializedName("appointment_sub_status_id") var appointmentSubStatusId: String? = null,
    @SerializedName("current_post_app_remark") var currentPostAppRemark: String? = null,
    @SerializedName("appointment_status_id") var appointmentStatusId: String? = null,
    @SerializedName("selected_card_account_id") var selectedCardAccountId: String? = null,
    @SerializedName("previous_post_app_disposition") var previousPostAppDisposition: String? = null,
    @SerializedName("bank_application_number") var bankApplicationNumber: String? = null,
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("previous_post_app_process") var previousPostAppProcess: String? = null,
    @SerializedName("bank_id") var bankId: String? = null,
    @SerializedName("current_post_app_process") var currentPostAppProcess: String? = null,
    @SerializedName("processing_fee") var processingFee: String? = null,
    @SerializedName("loan_amount") var loanAmount: String? = null,
    @SerializedName("appointment_sub_status_name") var appointmentSubStatusName: String? = null,
    @SerializedName("created_time") var createdTime: String? = null,
    @SerializedName("lead_app_status_name") var leadAppStatusName: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    var callId: String? = null,
    var trackingPhone: String? = null,
    var trackingLink: String? = null,
    var termDisplay: String? = null,
    var image: String? = null,
    var status: AppointmentStatusModel? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankName)
        out.writeString(loanTenure)
        out.writeString(appCreatedDate)
        out.writeString(previousPostAppRemark)
        out.writeString(disbursedLoanTenure)
        out.writeString(interestRate)
        out.writeString(disbursedLoanAmount)
        out.writeString(updatedTime)
        out.writeString(referenceId)
        out.writeString(appointmentStatus)
        out.writeString(currentPostAppDisposition)
        out.writeString(appointmentSubStatusId)
        out.writeString(currentPostAppRemark)
        out.writeString(appointmentStatusId)
        out.writeString(selectedCardAccountId)
        out.writeString(previousPostAppDisposition)
        out.writeString(bankApplicationNumber)
        out.writeString(productId)
        out.writeString(previousPostAppProcess)
        out.writeString(bankId)
        out.writeString(currentPostAppProcess)
        out.writeString(processingFee)
        out.writeString(loanAmount)
        out.writeString(appointmentSubStatusName)
        out.writeString(createdTime)
        out.writeString(leadAppStatusName)
        out.writeString(displayName)
        out.writeString(callId)
        out.writeString(trackingPhone)
        out.writeString(trackingLink)
        out.writeString(termDisplay)
        out.writeString(image)
        val s = status
        if (s == null) out.writeInt(0) else {
            out.writeInt(1)
            s.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            val a = Appointment()
            a.bankName = parcel.readString()
            a.loanTenure = parcel.readString()
            a.appCreatedDate = parcel.readString()
            a.previousPostAppRemark = parcel.readString()
            a.disbursedLoanTenure = parcel.readString()
            a.interestRate = parcel.readString()
            a.disbursedLoanAmount = parcel.readString()
            a.updatedTime = parcel.readString()
            a.referenceId = parcel.readString()
            a.appointmentStatus = parcel.readString()
            a.currentPostAppDisposition = parcel.readString()
            a.appointmentSubStatusId = parcel.readString()
            a.currentPostAppRemark = parcel.readString()
            a.appointmentStatusId = parcel.readString()
            a.selectedCardAccountId = parcel.readString()
            a.previousPostAppDisposition = parcel.readString()
            a.bankApplicationNumber = parcel.readString()
            a.productId = parcel.readString()
            a.previousPostAppProcess = parcel.readString()
            a.bankId = parcel.readString()
            a.currentPostAppProcess = parcel.readString()
            a.processingFee = parcel.readString()
            a.loanAmount = parcel.readString()
            a.appointmentSubStatusName = parcel.readString()
            a.createdTime = parcel.readString()
            a.leadAppStatusName = parcel.readString()
            a.displayName = parcel.readString()
            a.callId = parcel.readString()
            a.trackingPhone = parcel.readString()
            a.trackingLink = parcel.readString()
            a.termDisplay = parcel.readString()
            a.image = parcel.readString()
            a.status = if (parcel.readInt() == 0) null else AppointmentStatusModel.createFromParcel(parcel)
            return a
        }

        override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
    }
}
