/*
 * Keeps an opening date and a closing date as plain strings, with no parsing or validation, and
 * round-trips them through a Parcel, dateOpened first and dateClosed second.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class PortfolioAge implements Parcelable {
    private String dateOpened;
    private String dateClosed;

    public PortfolioAge(){}

    public PortfolioAge(Parcel in) {
        dateOpened = in.readString();
        dateClosed = in.readString();
    }

    public static final Creator<PortfolioAge> CREATOR = new Creator<PortfolioAge>() {
        @Override
        public PortfolioAge createFromParcel(Parcel in) {
            return new PortfolioAge(in);
        }

        @Override
        public PortfolioAge[] newArray(int size) {
            return new PortfolioAge[size];
        }
    };

    public String getDateOpened ()
    {
        return dateOpened;
    }

    public void setDateOpened (String dateOpened)
    {
        this.dateOpened = dateOpened;
    }

    public String getDateClosed ()
    {
        return dateClosed;
    }

    public void setDateClosed (String dateClosed)
    {
        this.dateClosed = dateClosed;
    }

    @Override
    public String toString()
    {
        // Builds a readable dump of both fields; a null date appears as the text null, because
        // string concatenation converts it.
        return "ClassPojo [dateOpened = "+dateOpened+", dateClosed = "+dateClosed+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor exactly; swapping these two lines would silently exchange
     * the two dates on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(dateOpened);
        dest.writeString(dateClosed);
    }
}
