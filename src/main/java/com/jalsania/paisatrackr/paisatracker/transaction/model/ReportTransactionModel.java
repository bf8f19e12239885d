/*
 * Plain public string fields for a transaction report: status, message, ids, suggestion and
 * comment.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

public class ReportTransactionModel {
    public String status_code;
    public String message;
    public String reportId;
    public String transactionId;
    public String catId;
    public String suggestion;
    public String comment;
}
