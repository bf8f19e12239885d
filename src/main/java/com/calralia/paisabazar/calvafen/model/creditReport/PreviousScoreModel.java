/*
 * Holds one ScoreSummeryCurrent per calendar month, in twelve public fields from january to
 * december, and serializes them as a single Parcelable. The class has no accessors, so callers
 * read and assign the fields directly. writeToParcel and the Parcel constructor both walk the
 * months in calendar order, and that shared order is the whole wire format. Adding, removing or
 * reordering a month therefore has to be done in both places at once.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviousScoreModel implements Parcelable {

    public PreviousScoreModel(){}

    /**
     * Each month is read with ScoreSummeryCurrent's class loader; a month that was null when
     * written is restored as null, so any month may be absent.
     */
    public PreviousScoreModel(Parcel in) {
        january = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        february = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        march = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        april = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        may = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        june = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        july = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        august = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        september = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        october = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        november = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        december = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
    }

    public static final Creator<PreviousScoreModel> CREATOR = new Creator<PreviousScoreModel>() {
        @Override
        public PreviousScoreModel createFromParcel(Parcel in) {
            return new PreviousScoreModel(in);
        }

        @Override
        public PreviousScoreModel[] newArray(int size) {
            return new PreviousScoreModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve nested parcels in calendar order, and the flags value i is handed to each
     * month's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(january, i);
        dest.writeParcelable(february, i);
        dest.writeParcelable(march, i);
        dest.writeParcelable(april, i);
        dest.writeParcelable(may, i);
        dest.writeParcelable(june, i);
        dest.writeParcelable(july, i);
        dest.writeParcelable(august, i);
        dest.writeParcelable(september, i);
        dest.writeParcelable(october, i);
        dest.writeParcelable(november, i);
        dest.writeParcelable(december, i);
    }

    /**
     * These fields are declared after the methods that use them, which Java allows; their
     * declaration order plays no part in serialization.
     */
    public ScoreSummeryCurrent january;

    public ScoreSummeryCurrent february;

    public ScoreSummeryCurrent march;

    public ScoreSummeryCurrent april;

    public ScoreSummeryCurrent may;

    public ScoreSummeryCurrent june;

    public ScoreSummeryCurrent july;

    public ScoreSummeryCurrent august;

    public ScoreSummeryCurrent september;

    public ScoreSummeryCurrent october;

    public ScoreSummeryCurrent november;

    public ScoreSummeryCurrent december;
}
