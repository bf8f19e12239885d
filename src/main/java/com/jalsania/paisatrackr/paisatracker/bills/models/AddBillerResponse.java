/*
 * Holds the reply of the add-biller call: a message, a status code kept as a string, a result and
 * the new biller id. Each field is read through a getter; billerId, message and status_code also
 * have setters.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

/*
 the following class is model class for add biller api for service calls.
     */
public class AddBillerResponse {
    public String getBillerId() {
        return billerId;
    }

    private String message;

    /**
     * The status code is stored as text, so a caller that needs a number must parse it.
     */
    private String status_code;

    private String billerId;

    private String result;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getResult() {
        return result;
    }
}
