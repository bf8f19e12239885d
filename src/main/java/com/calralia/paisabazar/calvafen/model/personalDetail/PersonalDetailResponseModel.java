/*
 * Envelope for a personal-detail response: status and message strings, an error code and text, and
 * the CalvaFenDetails payload, which leads on to PersonalDetail and its CreditReportInformation.
 */
package com.calralia.paisabazar.calvafen.model.personalDetail;

public class PersonalDetailResponseModel {
	private String message;

	private String status;

	/**
	 * The field has the same name as its type. Inside the method bodies, the bare name
	 * CalvaFenDetails therefore refers to this field.
	 */
	private CalvaFenDetails CalvaFenDetails;

	/**
	 * A primitive int, so it reads 0 when never set rather than null.
	 */
	private int error_code;

	private String error_val;

	public String getMessage ()
	{
		return message;
	}

	public void setMessage (String message)
	{
		this.message = message;
	}

	public String getStatus ()
	{
		return status;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	public CalvaFenDetails getCalvaFenDetails ()
	{
		return CalvaFenDetails;
	}

	public void setCalvaFenDetails (CalvaFenDetails CalvaFenDetails)
	{
		this.CalvaFenDetails = CalvaFenDetails;
	}

	public int getError_code ()
	{
		return error_code;
	}

	public void setError_code (int error_code)
	{
		this.error_code = error_code;
	}

	public String getError_val ()
	{
		return error_val;
	}

	public void setError_val (String error_val)
	{
		this.error_val = error_val;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [message = "+message+", status = "+status+", CalvaFenDetails = "+CalvaFenDetails+", error_code = "+error_code+", error_val = "+error_val+"]";
	}
}
