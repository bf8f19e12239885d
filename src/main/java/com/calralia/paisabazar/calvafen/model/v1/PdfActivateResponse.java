/*
 * Wrapper whose data field holds the PdfActivateResponseData result.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class PdfActivateResponse {

    public PdfActivateResponseData data;
}
