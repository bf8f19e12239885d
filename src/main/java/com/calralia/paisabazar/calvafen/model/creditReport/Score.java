/*
 * Bundles a Summary, a numeric range, a list of Interpretation entries and a bureau name, and
 * serializes them to a Parcel in that order. The Parcel constructor reads them back in the same
 * sequence, including the double for range, so a change to one side needs the matching change on
 * the other.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.v1.Interpretation;

import java.util.ArrayList;
import java.util.List;

public class Score implements Parcelable {
	private Summary summary;
	private double range;
	private List<Interpretation> interpretation;
	private String bureau;
	public Score() {
	}

	public Score(Parcel in) {
		summary = in.readParcelable(Summary.class.getClassLoader());
		range = in.readDouble();
		// A fresh list is created because readList appends into an existing list instead of
		// returning one; after reading from a Parcel, interpretation is therefore never null.
		interpretation = new ArrayList<>();
		in.readList(interpretation,Interpretation.class.getClassLoader());
		bureau = in.readString();
	}

	public static final Creator<Score> CREATOR = new Creator<Score>() {
		@Override
		public Score createFromParcel(Parcel in) {
			return new Score(in);
		}

		@Override
		public Score[] newArray(int size) {
			return new Score[size];
		}
	};

	public Summary getSummary ()
	{
		return summary;
	}

	public void setSummary (Summary summary)
	{
		this.summary = summary;
	}

	public double getRange ()
	{
		return range;
	}

	public void setRange (double range)
	{
		this.range = range;
	}

	public List<Interpretation> getInterpretation() {
		return interpretation;
	}

	public void setInterpretation(List<Interpretation> interpretation) {
		this.interpretation = interpretation;
	}

	public String getBureau ()
	{
		return bureau;
	}

	public void setBureau (String bureau)
	{
		this.bureau = bureau;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [summary = "+summary+", range = "+range+", interpretation = "+interpretation+", bureau = "+bureau+"]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeParcelable(summary, i);
		dest.writeDouble(range);
		// writeList records each element's type along with its value, so every Interpretation
		// element must be a kind of value that Parcel can write.
		dest.writeList(interpretation);
		dest.writeString(bureau);
	}
}
