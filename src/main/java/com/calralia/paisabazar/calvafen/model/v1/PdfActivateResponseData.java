/*
 * Mail access flag, an enqueued value and the bureau PDF report status.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class PdfActivateResponseData {

    public boolean mailAccess;
    public String enqueued;
    public CustomerPdfReportStatus bureauPdfReportStatus;
}
