/*
 * Serializable bean for one lead, carrying its status codes, product and bank names, links and
 * identifiers as strings, plus a list of appointments and a list of sub-product details. Most
 * fields use snake_case names, while the accessors expose camelCase names. Field-based mappers
 * such as Gson read and write the field names, not the accessor names. Renaming a field therefore
 * changes its wire key even when its accessor keeps its name. Each setter stores its value as
 * given, and each getter returns the stored value.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import com.calralia.paisabazar.myaccount.model.AppointmentModel;
import com.calralia.paisabazar.myaccount.model.SubProductDetailModel;

import java.io.Serializable;
import java.util.List;

public class LeadDetailModel implements Serializable {

    /**
     * Java serialization of this bean also writes both lists, so whatever they hold must be
     * serializable or writing fails.
     */
    private List<AppointmentModel> appointment;
    private String bank_name;
    private String call_id;
    private String continue_journey_link;
    private String created_date;
    private String employment_id;
    private String employment_name;
    /**
     * Primitive, so it reads false whenever it was never set or the key was absent.
     */
    private boolean faqButton;
    private String form_id;
    /**
     * camelCase unlike its neighbours, so its wire key is leadId, not lead_id.
     */
    private String leadId;
    /**
     * Status and the ids below are kept as text, so any numeric comparison needs the caller to
     * parse them.
     */
    private String lead_status;
    private String lead_status_id;
    private String lead_sub_status_id;
    /**
     * Name kept as it stands; its accessor pair is getPbProductId and setPbProductId.
     */
    private String pbProduct_id;
    private String product_name;
    private String product_sub_id;
    private String quote_id;
    private List<SubProductDetailModel> subProductDetail;
    private String sub_disposition;

    /**
     * Returns the stored list itself, possibly null, so changes made through it show up in this
     * bean.
     */
    public List<AppointmentModel> getAppointment() {
        return appointment;
    }

    /**
     * Returns the bank_name field; like the other getters here, it yields null when no value was
     * set.
     */
    public String getBankName() {
        return bank_name;
    }

    public String getCallId() {
        return call_id;
    }

    public String getContinueJourneyLink() {
        return continue_journey_link;
    }

    public String getCreatedDate() {
        return created_date;
    }

    public String getEmploymentId() {
        return employment_id;
    }

    public String getEmploymentName() {
        return employment_name;
    }

    public String getFormId() {
        return form_id;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLeadStatus() {
        return lead_status;
    }

    public String getLeadStatusId() {
        return lead_status_id;
    }

    public String getLeadSubStatusId() {
        return lead_sub_status_id;
    }

    public String getPbProductId() {
        return pbProduct_id;
    }

    public String getProductName() {
        return product_name;
    }

    public String getProductSubId() {
        return product_sub_id;
    }

    public String getQuoteId() {
        return quote_id;
    }

    public String getSubDisposition() {
        return sub_disposition;
    }

    public List<SubProductDetailModel> getSubProductDetail() {
        return subProductDetail;
    }

    /**
     * Boolean accessor uses the is prefix, and the result is false unless setFaqButton(true) was
     * called or the value was parsed in.
     */
    public boolean isFaqButton() {
        return faqButton;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setAppointment(List<AppointmentModel> appointment) {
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

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getSubProductDetail.
     */
    public void setSubProductDetail(List<SubProductDetailModel> subProductDetail) {
        this.subProductDetail = subProductDetail;
    }
}
