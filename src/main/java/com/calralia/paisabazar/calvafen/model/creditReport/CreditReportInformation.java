/*
 * Holds the sections of a credit report (history age, utilization, basic details, score,
 * cross-sell offers, credit service info, payment history, interpretation and total accounts) as
 * one Parcelable so it can be passed in an Intent or Bundle. Each section is itself a Parcelable.
 * writeToParcel flattens each one with writeParcelable, and the Parcel constructor rebuilds them,
 * reading the sections in exactly the order writeToParcel writes them. Outside the parcel round
 * trip, fields are filled only through the setters, and the no-argument constructor leaves every
 * section null.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.v1.Interpretation;

public class CreditReportInformation implements Parcelable {
    public CreditHistoryAge getCreditHistoryAge() {
        return creditHistoryAge;
    }

    public Interpretation getInterpretation() {
        return interpretation;
    }

    private CreditHistoryAge creditHistoryAge;

    public void setCreditSeva(CreditSeva creditSeva) {
        this.creditSeva = creditSeva;
    }

    public CreditSeva getCreditSeva() {
        return creditSeva;
    }

    private CreditSeva creditSeva;

    public void setInterpretation(Interpretation interpretation) {
        this.interpretation = interpretation;
    }

    private Interpretation interpretation;

    public void setTotalAccount(TotalAccount totalAccount) {
        this.totalAccount = totalAccount;
    }

    public TotalAccount getTotalAccount() {
        return totalAccount;
    }

    private TotalAccount totalAccount;

    public void setCreditHistoryAge(CreditHistoryAge creditHistoryAge) {
        this.creditHistoryAge = creditHistoryAge;
    }

    public CreditUtilizationSummery getCreditUtilization() {
        return creditUtilization;
    }

    public void setCreditUtilization(CreditUtilizationSummery creditUtilization) {
        this.creditUtilization = creditUtilization;
    }

    public Basic getBasic() {
        return basic;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public ScoreSummery getScore() {
        return score;
    }

    public void setScore(ScoreSummery score) {
        this.score = score;
    }

    public Crosssellable getCrosssellable() {
        return crosssellable;
    }

    public void setCrosssellable(Crosssellable crosssellable) {
        this.crosssellable = crosssellable;
    }

    public PaymentHistorySummery getPaymentHistory() {
        return paymentHistory;
    }

    public void setPaymentHistory(PaymentHistorySummery paymentHistory) {
        this.paymentHistory = paymentHistory;
    }

    private CreditUtilizationSummery creditUtilization;
    private Basic basic;
    private ScoreSummery score;
    private Crosssellable crosssellable;
    private PaymentHistorySummery paymentHistory;

    /**
     * Android finds this public static CREATOR by name when unparcelling. createFromParcel hands
     * the parcel to the Parcel constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<CreditReportInformation> CREATOR = new Creator<CreditReportInformation>() {
        @Override
        public CreditReportInformation createFromParcel(Parcel in) {
            return new CreditReportInformation(in);
        }

        @Override
        public CreditReportInformation[] newArray(int size) {
            return new CreditReportInformation[size];
        }
    };


    /**
     * Reads in parcel order, which differs from the field declaration order: creditSeva is sixth,
     * interpretation eighth and totalAccount last, so keep this list aligned with writeToParcel
     * rather than with the fields. Passing each type's class loader lets the framework load the
     * nested class named in the parcel.
     */
    public CreditReportInformation(Parcel in) {
        this.creditHistoryAge = in.readParcelable(CreditHistoryAge.class.getClassLoader());
        this.creditUtilization = in.readParcelable(CreditUtilizationSummery.class.getClassLoader());
        this.basic = in.readParcelable(Basic.class.getClassLoader());
        this.score = in.readParcelable(ScoreSummery.class.getClassLoader());

        this.crosssellable = in.readParcelable(Crosssellable.class.getClassLoader());
        this.creditSeva = in.readParcelable(CreditSeva.class.getClassLoader());

        this.paymentHistory = in.readParcelable(PaymentHistorySummery.class.getClassLoader());
        this.interpretation = in.readParcelable(Interpretation.class.getClassLoader());
        this.totalAccount = in.readParcelable(TotalAccount.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null section is written as a null marker and comes back null, so any section may be
        // absent. A new section must be added at the same position here and in the Parcel
        // constructor.
        dest.writeParcelable(this.creditHistoryAge, flags);
        dest.writeParcelable(this.creditUtilization, flags);
        dest.writeParcelable(this.basic, flags);
        dest.writeParcelable(this.score, flags);
        dest.writeParcelable(this.crosssellable, flags);
        dest.writeParcelable(this.creditSeva, flags);
        dest.writeParcelable(this.paymentHistory, flags);
        dest.writeParcelable(this.interpretation, flags);
        dest.writeParcelable(this.totalAccount, flags);
    }




    /**
     * Used when the report is built through the setters; every section starts null.
     */
    public CreditReportInformation() {

    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
