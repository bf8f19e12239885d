package com.jalsania.paisatrackr.paisatracker.other.model;

/** A known SMS sender (senderList table, app.dao.SenderDao). */
public class SenderModel {
    public String senderAddress;
    public String senderName;
}
