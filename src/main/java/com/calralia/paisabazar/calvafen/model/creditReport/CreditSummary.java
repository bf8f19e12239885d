/*
 * Pairs two Account summaries, one for loans and one for cards, in a Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditSummary implements Parcelable {
    public Account getLoans() {
        return loans;
    }

    public void setLoans(Account loans) {
        this.loans = loans;
    }

    public Account getCards() {
        return cards;
    }

    public void setCards(Account cards) {
        this.cards = cards;
    }

    private Account loans;
    private Account cards;
    public static final Creator<CreditSummary> CREATOR = new Creator<CreditSummary>() {
        @Override
        public CreditSummary createFromParcel(Parcel in) {
            return new CreditSummary(in);
        }

        @Override
        public CreditSummary[] newArray(int size) {
            return new CreditSummary[size];
        }
    };


    /**
     * Both fields share the Account type, so only the order tells them apart. Loans must be read
     * first and cards second, matching writeToParcel, or the two would be swapped without any
     * error.
     */
    public CreditSummary(Parcel in) {
        this.loans = in.readParcelable(Account.class.getClassLoader());
        this.cards = in.readParcelable(Account.class.getClassLoader());
    }

    public CreditSummary() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either value may be null; writeParcelable records a null marker that reads back as null.
        dest.writeParcelable(loans, flags);
        dest.writeParcelable(cards, flags);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ClassPojo [loans = " + loans + ", cards = " + cards + "]";
    }
}
