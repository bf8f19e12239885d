/*
 * Holds a credit report reply and carries it across Android components as a Parcelable. The reply
 * has a message, a status string, an int customer status, an error code and value, a bureau id, a
 * CustomerDetail and a CalvaFenDetails. The Parcel constructor and writeToParcel handle these
 * eight fields in one shared order, with the two nested objects in the fourth and fifth slots.
 * Adding or moving a field in only one of the two lists would shift every later read.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.createAccount.CustomerDetail;

public class CreditReportModel implements Parcelable {

    private String message;
    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int customerStatus;
    private String status;
    private CustomerDetail customerDetail;
    /**
     * This field shares its type's name, so inside this class the bare name means the field. The
     * type is therefore written fully qualified wherever it is needed: in the getter, the setter
     * and the Parcel constructor.
     */
    private CalvaFenDetails CalvaFenDetails;
    private String error_code;
    private String error_val;
    private String bureauId;

    public static final Creator<CreditReportModel> CREATOR = new Creator<CreditReportModel>() {
        @Override
        public CreditReportModel createFromParcel(Parcel in) {
            return new CreditReportModel(in);
        }

        @Override
        public CreditReportModel[] newArray(int size) {
            return new CreditReportModel[size];
        }
    };

    public CreditReportModel() {

    }

    public CreditReportModel(Parcel in) {
        message = in.readString();
        customerStatus = in.readInt();
        status = in.readString();
        // Each nested object is read with its own class loader so its class can be resolved, and a
        // null written for either comes back as null.
        customerDetail=in.readParcelable(CustomerDetail.class.getClassLoader());
        CalvaFenDetails=in.readParcelable(com.calralia.paisabazar.calvafen.model.CalvaFenDetails.class.getClassLoader());
        error_code= in.readString();
        error_val= in.readString();
        bureauId = in.readString();
    }

    public String getBureauId() {
        return bureauId;
    }

    public com.calralia.paisabazar.calvafen.model.CalvaFenDetails getCalvaFenDetails() {
        return CalvaFenDetails;
    }

    public CustomerDetail getCustomerDetail() {
        return customerDetail;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_val() {
        return error_val;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    /**
     * The assignment needs no this because the capitalized field name differs from the lowercase
     * parameter.
     */
    public void setCalvaFenDetails(com.calralia.paisabazar.calvafen.model.CalvaFenDetails calvaFenDetails) {
        CalvaFenDetails = calvaFenDetails;
    }

    public void setCustomerDetail(CustomerDetail customerDetail) {
        this.customerDetail = customerDetail;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_val(String error_val) {
        this.error_val = error_val;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeInt(customerStatus);
        parcel.writeString(status);
        // The caller's flags pass through to both nested writes, and these two must stay between
        // status and error_code to match the constructor's reads.
        parcel.writeParcelable(customerDetail,i);
        parcel.writeParcelable(CalvaFenDetails,i);
        parcel.writeString(error_code);
        parcel.writeString(error_val);
        parcel.writeString(bureauId);
    }

}
