/*
 * Wraps a CreditReportFactorInformation payload with the CommonV1Data status, code and message
 * fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.calralia.paisabazar.calvafen.model.lorraRoModel.CreditReportFactorInformation;

public class LorraRoResponseV1 extends CommonV1Data {
    public CreditReportFactorInformation response;
}
