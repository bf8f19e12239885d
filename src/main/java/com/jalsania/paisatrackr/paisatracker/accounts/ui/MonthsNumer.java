package com.jalsania.paisatrackr.paisatracker.accounts.ui;

/** The top-spending chart's month labels (R.array.last_twelve_month) and their calendar month, 1..12. */
public enum MonthsNumer {
    Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec;

    public int getValue() {
        return ordinal() + 1;
    }
}
