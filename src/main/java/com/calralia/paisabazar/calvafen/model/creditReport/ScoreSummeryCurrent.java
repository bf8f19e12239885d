/*
 * Holds one score reading: the numeric score, its band, the last-update and next-report dates as
 * strings, and an application id. Besides parcel support, it derives a file name from the
 * last-update date. Fields are written and read in the order score, scoreBand, lastUpdated,
 * nextReportDate, applicationId.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreSummeryCurrent implements Parcelable {
    /**
     * Stored as a primitive double, so a score that was never set is written and read as 0.0.
     */
    private double score;
    private String scoreBand;
    private String lastUpdated;
    private String nextReportDate;
    private String applicationId;

    public ScoreSummeryCurrent(){}

    public ScoreSummeryCurrent(Parcel in) {
        score = in.readDouble();
        scoreBand = in.readString();
        lastUpdated = in.readString();
        nextReportDate = in.readString();
        applicationId = in.readString();
    }

    public static final Creator<ScoreSummeryCurrent> CREATOR = new Creator<ScoreSummeryCurrent>() {
        @Override
        public ScoreSummeryCurrent createFromParcel(Parcel in) {
            return new ScoreSummeryCurrent(in);
        }

        @Override
        public ScoreSummeryCurrent[] newArray(int size) {
            return new ScoreSummeryCurrent[size];
        }
    };

    /**
     * applicationId is assigned only in the Parcel constructor; this class has no setter for it.
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Removes every hyphen from lastUpdated, so 12-34-56 becomes 123456; lastUpdated must be
     * non-null, or this throws NullPointerException.
     */
    public String getFileName() {
        return lastUpdated.replace("-", "");
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getScoreBand() {
        return scoreBand;
    }

    public void setScoreBand(String scoreBand) {
        this.scoreBand = scoreBand;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getNextReportDate() {
        return nextReportDate;
    }

    public void setNextReportDate(String nextReportDate) {
        this.nextReportDate = nextReportDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeDouble(score);
        dest.writeString(scoreBand);
        dest.writeString(lastUpdated);
        dest.writeString(nextReportDate);
        dest.writeString(applicationId);
    }
}
