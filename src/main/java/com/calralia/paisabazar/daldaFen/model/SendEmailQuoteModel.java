package com.calralia.paisabazar.daldaFen.model;

/** The lead whose quotes are emailed (SendEmailQuotePresenter sends these three values). */
public class SendEmailQuoteModel {
    public String hostId = "";
    public String productType = "";
    public String leadId = "";
}
