/*
 * Carries a text string and a score rating string and round-trips them through a Parcel, with text
 * first and scoreRating second.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class Summary implements Parcelable {
	private String text;
	private String scoreRating;

	public Summary(){}

	public Summary(Parcel in) {
		text = in.readString();
		scoreRating = in.readString();
	}

	public static final Creator<Summary> CREATOR = new Creator<Summary>() {
		@Override
		public Summary createFromParcel(Parcel in) {
			return new Summary(in);
		}

		@Override
		public Summary[] newArray(int size) {
			return new Summary[size];
		}
	};

	public String getText ()
	{
		return text;
	}

	public void setText (String text)
	{
		this.text = text;
	}

	public String getScoreRating ()
	{
		return scoreRating;
	}

	public void setScoreRating (String scoreRating)
	{
		this.scoreRating = scoreRating;
	}

	@Override
	public String toString()
	{
		// Concatenation turns null fields into the text null instead of failing.
		return "ClassPojo [text = "+text+", scoreRating = "+scoreRating+"]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		// Must stay in the same order as the Parcel constructor's reads, since the two strings are
		// told apart only by their position.
		dest.writeString(text);
		dest.writeString(scoreRating);
	}
}
