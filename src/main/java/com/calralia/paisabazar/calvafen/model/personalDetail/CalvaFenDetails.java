/*
 * Pairs a count kept as a String with a PersonalDetail. It is the payload that
 * PersonalDetailResponseModel carries, and toString renders the detail first, then the count.
 */
package com.calralia.paisabazar.calvafen.model.personalDetail;

public class CalvaFenDetails {

	private String count;

	private PersonalDetail detail;

	public String getCount ()
	{
		return count;
	}

	public void setCount (String count)
	{
		this.count = count;
	}

	public PersonalDetail getDetail ()
	{
		return detail;
	}

	public void setDetail (PersonalDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [detail = "+detail+", count = "+count+"]";
	}
}
