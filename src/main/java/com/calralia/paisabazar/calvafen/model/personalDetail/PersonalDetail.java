/*
 * Wraps one CreditReportInformation so that it nests a level inside CalvaFenDetails. toString
 * embeds that object's own toString, and string concatenation prints "null" when it is unset.
 */
package com.calralia.paisabazar.calvafen.model.personalDetail;

public class PersonalDetail {
	private CreditReportInformation creditReportInformation;

	public CreditReportInformation getCreditReportInformation() {
		return creditReportInformation;
	}

	public void setCreditReportInformation(CreditReportInformation creditReportInformation) {
		this.creditReportInformation = creditReportInformation;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [creditReportInformation = "+creditReportInformation+"]";
	}
}
