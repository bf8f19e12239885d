/*
 * Holds the quote id, lead id and reference number as public fields. Getters and setters exist
 * only for the lead id and the reference number, so the quote id is read directly.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CollectionResponse {
   public String quote_id;
   public String lead_id;
   public String reference_number;

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
