/*
 * Holds the reply that lists Billers for a category, with a message and a status code stored as a
 * string. Each field has a getter and a setter.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import java.util.ArrayList;

public class CategoryMerchantResponse {
    private ArrayList<Billers> billers;

    public ArrayList<Billers> getBillers() {
        return billers;
    }

    /**
     * The status is stored as text, so callers compare or parse it as a String.
     */
    private String status_code;

    public String getStatus_code() {
        return status_code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setBillers(ArrayList<Billers> billers) {
        this.billers = billers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }
}
