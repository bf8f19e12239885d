/*
 * Combines the current score details with a PreviousScoreModel that holds the monthly history, and
 * passes both through a Parcel as nested Parcelables, current first and previous second.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreSummery implements Parcelable {

    private ScoreSummeryCurrent current;
    private PreviousScoreModel previous;

    public ScoreSummery() {
    }

    /**
     * Each nested object is read with its own class's loader, and either one comes back null if it
     * was null when written.
     */
    public ScoreSummery(Parcel in) {
        current = in.readParcelable(ScoreSummeryCurrent.class.getClassLoader());
        previous = in.readParcelable(PreviousScoreModel.class.getClassLoader());
    }

    public static final Creator<ScoreSummery> CREATOR = new Creator<ScoreSummery>() {
        @Override
        public ScoreSummery createFromParcel(Parcel in) {
            return new ScoreSummery(in);
        }

        @Override
        public ScoreSummery[] newArray(int size) {
            return new ScoreSummery[size];
        }
    };

    public ScoreSummeryCurrent getCurrent() {
        return current;
    }

    public void setCurrent(ScoreSummeryCurrent current) {
        this.current = current;
    }

    public PreviousScoreModel getPrevious() {
        return previous;
    }

    public void setPrevious(PreviousScoreModel previous) {
        this.previous = previous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the constructor; each nested object writes its own fields
        // inside this parcel.
        dest.writeParcelable(current, i);
        dest.writeParcelable(previous, i);
    }
}
