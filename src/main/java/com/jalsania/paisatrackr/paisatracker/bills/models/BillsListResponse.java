/*
 * Holds a user's bills split into an unpaid list and a paid list, both of PaidBillsDetail,
 * together with a message and a status code kept as a string. The lists and the status fields are
 * read and written through getters and setters.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import java.util.ArrayList;

public class BillsListResponse {

    private String userId;

    private String status_code;

    private ArrayList<PaidBillsDetail> unpaid;

    private ArrayList<PaidBillsDetail> paid;

    private String message;

    public ArrayList<PaidBillsDetail> getUnpaid() {
        return unpaid;
    }

    public ArrayList<PaidBillsDetail> getPaid() {
        return paid;
    }

    public void setPaid(ArrayList<PaidBillsDetail> paid) {
        this.paid = paid;
    }


    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * Replaces the unpaid list; it is the setter that pairs with getUnpaid.
     */
    public void setUnpaibillsListResponsed(ArrayList<PaidBillsDetail> unpaid) {
        this.unpaid = unpaid;
    }
}
