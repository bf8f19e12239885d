/*
 * Wraps one CreditReportFactorInformation behind a getter and setter; this holder itself does not
 * implement Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.lorraRoModel;

public class LorraRoDetail {
    private CreditReportFactorInformation creditReportInformation;

    public CreditReportFactorInformation getCreditReportInformation() {
        return creditReportInformation;
    }

    public void setCreditReportInformation(CreditReportFactorInformation creditReportInformation) {
        this.creditReportInformation = creditReportInformation;
    }
}
