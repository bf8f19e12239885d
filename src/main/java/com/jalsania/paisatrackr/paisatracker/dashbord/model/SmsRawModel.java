package com.jalsania.paisatrackr.paisatracker.dashbord.model;

/** One inbox SMS as kept in the userSms table (app.dao.SmsRawDao) and uploaded in SmsRequestModel. */
public class SmsRawModel {
    public int id;
    public int smsId;
    public int smsThreadId;
    public String senderAddress;
    public String sms;
    public String transactionDate;
    public int readStatus;
    public int syncStatus;
}
