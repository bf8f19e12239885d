/*
 * Holds a score string, a list of QuoteReport entries, a lead-creation response string and a
 * CreditReportQuestion, and carries them between Android components as a Parcel. writeToParcel
 * writes the four values in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR is how the platform rebuilds an instance from the stream.
 */
package com.calralia.paisabazar.calvafen.model.createAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CreditReportQuestion;

import java.util.ArrayList;

public class CustomerDetail implements Parcelable {

    private String creditScore;
    private ArrayList<QuoteReport> quote_report;

    private String leadCreationResponse;

    private CreditReportQuestion experianQuestion2Customer;


    public CustomerDetail(Parcel parcel) {
        creditScore = parcel.readString();
        quote_report = new ArrayList<>();
        // readList only appends into the list it is given, so the empty list above must exist
        // first; each element is rebuilt through QuoteReport's class loader, which lets the app's
        // own class be found.
        parcel.readList(quote_report, QuoteReport.class.getClassLoader());
        leadCreationResponse = parcel.readString();
        // Read fourth because it is written fourth; moving either side alone would hand this call
        // bytes that belong to another field.
        experianQuestion2Customer = parcel.readParcelable(CreditReportQuestion.class.getClassLoader());
    }

    public static final Creator<CustomerDetail> CREATOR = new Creator<CustomerDetail>() {
        @Override
        public CustomerDetail createFromParcel(Parcel in) {
            return new CustomerDetail(in);
        }

        @Override
        public CustomerDetail[] newArray(int size) {
            return new CustomerDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creditScore);
        dest.writeList(quote_report);
        dest.writeString(leadCreationResponse);
        // writeParcelable records the object's class name before its contents so readParcelable
        // can locate its CREATOR; a null field is written as a null name and comes back as null.
        dest.writeParcelable(experianQuestion2Customer,flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CreditReportQuestion getExperianQuestion2Customer() {
        return experianQuestion2Customer;
    }

    public String getLeadCreationResponse() {
        return leadCreationResponse;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it changes this object.
     */
    public ArrayList<QuoteReport> getQuote_report() {
        return quote_report;
    }

    public void setExperianQuestion2Customer(CreditReportQuestion experianQuestion2Customer) {
        this.experianQuestion2Customer = experianQuestion2Customer;
    }
}
