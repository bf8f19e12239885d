/*
 * Holds one appointment record as read from JSON by Gson, with every value kept as text apart from
 * a nested AppointmentStatus object. Most fields are bound to snake_case keys through
 * @SerializedName. callId, trackingPhone, trackingLink, termDisplay, image and status carry no
 * annotation, so Gson's default naming matches them by their Java names, or they are filled in
 * through setters. Each getter returns the stored value unchanged and each setter overwrites it
 * without checks, so any field may be null when its key was absent.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializing this class also serializes status, which works because AppointmentStatus implements
 * Serializable too.
 */
public class AppointmentModel implements Serializable
{
    /**
     * The annotation string, not the field name, is the JSON key. Renaming the Java field is
     * harmless, but editing the string breaks the match and leaves the field null after parsing.
     */
    @SerializedName("bank_name")
    private String bankName;
    /**
     * Tenure is a String, like the amounts, rate and fee below. A value such as "36" must be
     * parsed before any arithmetic and may also be null or non-numeric.
     */
    @SerializedName("loan_tenure")
    private String loanTenure;
    /**
     * Dates and times are stored as raw strings and no format is enforced here, so comparing or
     * sorting them needs parsing by the caller.
     */
    @SerializedName("app_created_date")
    private String appCreatedDate;
    /**
     * The previous_post_app_* fields pair with the current_post_app_* ones for disposition,
     * process and remark. Both sets are filled independently and nothing here keeps them in step.
     */
    @SerializedName("previous_post_app_remark")
    private String previousPostAppRemark;
    /**
     * Disbursed tenure and amount are held apart from loan_tenure and loan_amount, so the two sets
     * can differ or one can be absent.
     */
    @SerializedName("disbursed_loan_tenure")
    private String disbursedLoanTenure;
    @SerializedName("interest_rate")
    private String interestRate;
    @SerializedName("disbursed_loan_amount")
    private String disbursedLoanAmount;
    @SerializedName("updated_time")
    private String updatedTime;
    @SerializedName("reference_id")
    private String referenceId;
    /**
     * Status arrives both as text here and as an id in appointment_status_id, and nothing links or
     * checks the two against each other.
     */
    @SerializedName("appointment_status")
    private String appointmentStatus;
    @SerializedName("current_post_app_disposition")
    private String currentPostAppDisposition;
    @SerializedName("appointment_sub_status_id")
    private String appointmentSubStatusId;
    @SerializedName("current_post_app_remark")
    private String currentPostAppRemark;
    @SerializedName("appointment_status_id")
    private String appointmentStatusId;
    @SerializedName("selected_card_account_id")
    private String selectedCardAccountId;
    @SerializedName("previous_post_app_disposition")
    private String previousPostAppDisposition;
    @SerializedName("bank_application_number")
    private String bankApplicationNumber;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("previous_post_app_process")
    private String previousPostAppProcess;
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("current_post_app_process")
    private String currentPostAppProcess;
    @SerializedName("processing_fee")
    private String processingFee;
    @SerializedName("loan_amount")
    private String loanAmount;
    @SerializedName("appointment_sub_status_name")
    private String appointmentSubStatusName;
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("lead_app_status_name")
    private String leadAppStatusName;
    @SerializedName("display_name")
    private String displayName;
    private String callId;
    private String trackingPhone;
    private String trackingLink;
    private String termDisplay;
    private String image;
    /**
     * Nested object parsed from its own JSON object or set later. It is null when missing, so
     * callers should check it before reading its fields.
     */
    private AppointmentStatus status;

    /**
     * Returns the string exactly as received, with no date parsing.
     */
    public String getAppCreatedDate() {
        return appCreatedDate;
    }

    public String getAppointmentStatus()
    {
        return appointmentStatus;
    }

    public String getAppointmentStatusId()
    {
        return appointmentStatusId;
    }

    public String getAppointmentSubStatusId()
    {
        return appointmentSubStatusId;
    }

    public String getAppointmentSubStatusName()
    {
        return appointmentSubStatusName;
    }

    public String getBankApplicationNumber()
    {
        return bankApplicationNumber;
    }

    public String getBankId()
    {
        return bankId;
    }

    public String getBankName()
    {
        return bankName;
    }

    public String getCallId()
    {
        return callId;
    }

    public String getCreatedTime()
    {
        return createdTime;
    }

    public String getCurrentPostAppDisposition()
    {
        return currentPostAppDisposition;
    }

    public String getCurrentPostAppProcess()
    {
        return currentPostAppProcess;
    }

    public String getCurrentPostAppRemark()
    {
        return currentPostAppRemark;
    }

    public String getDisbursedLoanAmount()
    {
        return disbursedLoanAmount;
    }

    public String getDisbursedLoanTenure()
    {
        return disbursedLoanTenure;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getImage()
    {
        return image;
    }

    public String getInterestRate()
    {
        return interestRate;
    }

    public String getLeadAppStatusName()
    {
        return leadAppStatusName;
    }

    public String getLoanAmount()
    {
        return loanAmount;
    }

    public String getLoanTenure()
    {
        return loanTenure;
    }

    public String getPreviousPostAppDisposition()
    {
        return previousPostAppDisposition;
    }

    public String getPreviousPostAppProcess()
    {
        return previousPostAppProcess;
    }

    public String getPreviousPostAppRemark()
    {
        return previousPostAppRemark;
    }

    public String getProcessingFee()
    {
        return processingFee;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    public String getSelectedCardAccountId()
    {
        return selectedCardAccountId;
    }

    /**
     * May return null, and nested fields such as track or reportIssueList can be null as well.
     */
    public AppointmentStatus getStatus()
    {
        return status;
    }

    public String getTermDisplay()
    {
        return termDisplay;
    }

    public String getTrackingLink()
    {
        return trackingLink;
    }

    public String getTrackingPhone()
    {
        return trackingPhone;
    }

    public String getUpdatedTime()
    {
        return updatedTime;
    }

    /**
     * Setters assign directly with no validation or trimming, so a null or empty string replaces
     * the previous value.
     */
    public void setAppCreatedDate(String appCreatedDate) {
        this.appCreatedDate = appCreatedDate;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setAppointmentStatusId(String appointmentStatusId) {
        this.appointmentStatusId = appointmentStatusId;
    }

    public void setAppointmentSubStatusId(String appointmentSubStatusId) {
        this.appointmentSubStatusId = appointmentSubStatusId;
    }

    public void setAppointmentSubStatusName(String appointmentSubStatusName) {
        this.appointmentSubStatusName = appointmentSubStatusName;
    }

    public void setBankApplicationNumber(String bankApplicationNumber) {
        this.bankApplicationNumber = bankApplicationNumber;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrentPostAppDisposition(String currentPostAppDisposition) {
        this.currentPostAppDisposition = currentPostAppDisposition;
    }

    public void setCurrentPostAppProcess(String currentPostAppProcess) {
        this.currentPostAppProcess = currentPostAppProcess;
    }

    public void setCurrentPostAppRemark(String currentPostAppRemark) {
        this.currentPostAppRemark = currentPostAppRemark;
    }

    public void setDisbursedLoanAmount(String disbursedLoanAmount) {
        this.disbursedLoanAmount = disbursedLoanAmount;
    }

    public void setDisbursedLoanTenure(String disbursedLoanTenure) {
        this.disbursedLoanTenure = disbursedLoanTenure;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLeadAppStatusName(String leadAppStatusName) {
        this.leadAppStatusName = leadAppStatusName;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanTenure(String loanTenure) {
        this.loanTenure = loanTenure;
    }

    public void setPreviousPostAppDisposition(String previousPostAppDisposition) {
        this.previousPostAppDisposition = previousPostAppDisposition;
    }

    public void setPreviousPostAppProcess(String previousPostAppProcess) {
        this.previousPostAppProcess = previousPostAppProcess;
    }

    public void setPreviousPostAppRemark(String previousPostAppRemark) {
        this.previousPostAppRemark = previousPostAppRemark;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setSelectedCardAccountId(String selectedCardAccountId) {
        this.selectedCardAccountId = selectedCardAccountId;
    }

    /**
     * Stores the passed reference itself, so later changes made to that AppointmentStatus object
     * show through this appointment.
     */
    public void setStatus(AppointmentStatus status) {
        this.status = status;
    }

    public void setTermDisplay(String termDisplay) {
        this.termDisplay = termDisplay;
    }

    public void setTrackingLink(String trackingLink) {
        this.trackingLink = trackingLink;
    }

    public void setTrackingPhone(String trackingPhone) {
        this.trackingPhone = trackingPhone;
    }

    /**
     * Overwrites updatedTime without checking it against createdTime or any format.
     */
    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
