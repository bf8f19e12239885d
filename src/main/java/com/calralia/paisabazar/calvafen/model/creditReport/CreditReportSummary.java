/*
 * Carries a credit report summary (utilization, enquiries, score, loan and card summary, payment
 * history) across Android components as a Parcelable. The four single sections are nested
 * Parcelables. The enquiry list goes through writeList and readList, which tag each element with
 * its type. The constructor reads everything back in the same order writeToParcel writes it.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreditReportSummary  implements Parcelable{
    public CreditUtilization getCreditUtilization() {
        return creditUtilization;
    }

    public void setCreditUtilization(CreditUtilization creditUtilization) {
        this.creditUtilization = creditUtilization;
    }

    public List<CreditEnquiries> getCreditEnquiries() {
        return creditEnquiries;
    }

    public void setCreditEnquiries(List<CreditEnquiries> creditEnquiries) {
        this.creditEnquiries = creditEnquiries;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public CreditSummary getCreditSummary() {
        return creditSummary;
    }

    public void setCreditSummary(CreditSummary creditSummary) {
        this.creditSummary = creditSummary;
    }

    public PaymentHistory getPaymentHistory() {
        return paymentHistory;
    }

    public void setPaymentHistory(PaymentHistory paymentHistory) {
        this.paymentHistory = paymentHistory;
    }

    private CreditUtilization creditUtilization;
    private List<CreditEnquiries> creditEnquiries ;
    private Score score;
    private CreditSummary creditSummary;
    private PaymentHistory paymentHistory;
    public static final Creator<CreditReportSummary> CREATOR = new Creator<CreditReportSummary>() {
        @Override
        public CreditReportSummary createFromParcel(Parcel in) {
            return new CreditReportSummary(in);
        }

        @Override
        public CreditReportSummary[] newArray(int size) {
            return new CreditReportSummary[size];
        }
    };

    public CreditReportSummary(Parcel in) {
        creditUtilization =in.readParcelable(CreditUtilization.class.getClassLoader());
        // readList only appends to a list it is given, so the list must exist first. A null list
        // written by writeList is read back here as an empty list, not null.
        creditEnquiries = new ArrayList<>();
        in.readList(this.creditEnquiries , CreditEnquiries.class.getClassLoader()) ;
        score = in.readParcelable(Score.class.getClassLoader());
        creditSummary = in.readParcelable(CreditSummary.class.getClassLoader());
        paymentHistory = in.readParcelable(PaymentHistory.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(creditUtilization, flags);
        // writeList stores each element through Parcel.writeValue, so every enquiry must be a type
        // that method supports, such as a Parcelable.
        dest.writeList(this.creditEnquiries);
        dest.writeParcelable(score, flags);
        dest.writeParcelable(creditSummary, flags);
        dest.writeParcelable(paymentHistory, flags);
    }




    /**
     * Fields stay null until set, including creditEnquiries.
     */
    public CreditReportSummary() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
