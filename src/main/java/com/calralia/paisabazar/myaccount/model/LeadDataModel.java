/*
 * Holds one lead as parsed from JSON: product, quote, employment, form, call, bank and status
 * identifiers, a journey link, an FAQ-button flag and a nested Appointment. The fields keep
 * snake_case names with no @SerializedName, so under Gson's default naming those names are the
 * JSON keys. The public getters and setters expose camelCase names instead, and each reads or
 * writes one field directly with no conversion or checks.
 */
package com.calralia.paisabazar.myaccount.model;

import com.melveTix.modules.myAccount.model.Appointment;

import java.io.Serializable;

/**
 * Java serialization of a lead also writes its Appointment. A non-null Appointment must itself be
 * Serializable, or writeObject throws NotSerializableException.
 */
public class LeadDataModel implements Serializable
{
    /**
     * Renaming any of these fields changes the JSON key it binds to under default naming. The
     * getter and setter names, not the field names, are the part that can change freely.
     */
    private String created_date;
    private String product_name;
    private String quote_id;
    /**
     * leadId and faqButton are camelCase, unlike their neighbours, so their JSON keys are
     * camelCase too.
     */
    private String leadId;
    private String sub_disposition;
    private String pbProduct_id;
    private String product_sub_id;
    private String employment_id;
    private String employment_name;
    private String form_id;
    private String call_id;
    private String continue_journey_link;
    private String bank_name;
    /**
     * Defaults to false when the key is missing, so an absent flag and an explicit false look the
     * same.
     */
    private boolean faqButton;
    private String lead_sub_status_id;
    private String lead_status_id;
    private String lead_status;
    /**
     * Null when the lead carries no appointment object, so check it before use.
     */
    private Appointment appointment;

    public Appointment getAppointment() {
        return appointment;
    }

    public String getBankName()
    {
        return bank_name;
    }

    public String getCallId()
    {
        return call_id;
    }

    public String getContinueJourneyLink()
    {
        return continue_journey_link;
    }

    public String getCreatedDate() {
        return created_date;
    }

    public String getEmploymentId()
    {
        return employment_id;
    }

    public String getEmploymentName()
    {
        return employment_name;
    }

    public String getFormId()
    {
        return form_id;
    }

    public String getLeadId()
    {
        return leadId;
    }

    public String getLeadStatus()
    {
        return lead_status;
    }

    public String getLeadStatusId()
    {
        return lead_status_id;
    }

    public String getLeadSubStatusId()
    {
        return lead_sub_status_id;
    }

    public String getPbProductId()
    {
        return pbProduct_id;
    }

    public String getProductName() {
        return product_name;
    }

    public String getProductSubId()
    {
        return product_sub_id;
    }

    public String getQuoteId() {
        return quote_id;
    }

    public String getSubDisposition() {
        return sub_disposition;
    }

    public boolean isFaqButton()
    {
        return faqButton;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public void setBankName(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCallId(String call_id) {
        this.call_id = call_id;
    }

    public void setContinueJourneyLink(String continue_journey_link) {
        this.continue_journey_link = continue_journey_link;
    }

    public void setCreatedDate(String created_date) {
        this.created_date = created_date;
    }

    public void setEmploymentId(String employment_id) {
        this.employment_id = employment_id;
    }

    public void setEmploymentName(String employment_name) {
        this.employment_name = employment_name;
    }

    public void setFaqButton(boolean faqButton) {
        this.faqButton = faqButton;
    }

    public void setFormId(String form_id) {
        this.form_id = form_id;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadStatus(String lead_status) {
        this.lead_status = lead_status;
    }

    public void setLeadStatusId(String lead_status_id) {
        this.lead_status_id = lead_status_id;
    }

    public void setLeadSubStatusId(String lead_sub_status_id) {
        this.lead_sub_status_id = lead_sub_status_id;
    }

    /**
     * The accessor pair spells this field as PbProductId, while the field keeps its mixed
     * pbProduct_id name and JSON key.
     */
    public void setPbProductId(String pbProduct_id) {
        this.pbProduct_id = pbProduct_id;
    }

    public void setProductName(String product_name) {
        this.product_name = product_name;
    }

    public void setProductSubId(String product_sub_id) {
        this.product_sub_id = product_sub_id;
    }

    public void setQuoteId(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setSubDisposition(String sub_disposition) {
        this.sub_disposition = sub_disposition;
    }
}
