/*
 * Holds the settings for a transaction listing: a date range, billing cycle dates, mode, document
 * index, counts and flags. A shared mutable instance comes from getInstance; separate instances
 * come from the three-argument constructor, and one of these can be stored in
 * selectedTransactionCycle. Every caller of getInstance reads and writes the same fields.
 */
package com.melveren.helper.common;

public class TransactionCycle {
    /**
     * These String fields start as "" so their getters return empty text before being set;
     * documentIndex and allWithEmiOption start as null.
     */
    private String startDate = "";
    private String endDate = "";
    private String mode = "";
    private boolean memoTransaction;
    private boolean downloaded;
    private String currentBillingCycleDates = "";
    private String documentIndex;
    private String numberOfTransaction = "";
    /**
     * Points to another TransactionCycle object, such as one built with the three-argument
     * constructor, so the shared instance can hold a chosen cycle.
     */
    private TransactionCycle selectedTransactionCycle = null;
    private String numberOfMonths = "";
    private String allWithEmiOption;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TransactionCycle instance = null;

    /**
     * Private, so the no-argument form is only reachable through getInstance.
     */
    private TransactionCycle() {

    }

    public static TransactionCycle getInstance() {
        if (instance == null) {
            instance = new TransactionCycle();
        }
        return instance;
    }

    /**
     * Builds an independent object rather than the shared one; mode, counts and months stay "",
     * and both flags stay false.
     */
    public TransactionCycle(String startDate, String endDate, String currentBillingCycle) {
        this.startDate = startDate;
        this.currentBillingCycleDates = currentBillingCycle;
        this.endDate = endDate;
    }

    public String getAllWithEmiOption() {
        return allWithEmiOption;
    }

    public String getCurrentBillingCycleDates() {
        return currentBillingCycleDates;
    }

    public String getDocumentIndex() {
        return documentIndex;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMode() {
        return mode;
    }

    public String getNumberOfMonths() {
        return numberOfMonths;
    }

    public String getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public TransactionCycle getSelectedTransactionCycle() {
        return selectedTransactionCycle;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isMemoTransaction() {
        return memoTransaction;
    }

    public void setAllWithEmiOption(String allWithEmiOption) {
        this.allWithEmiOption = allWithEmiOption;
    }

    public void setCurrentBillingCycleDates(String currentBillingCycleDates) {
        this.currentBillingCycleDates = currentBillingCycleDates;
    }

    public void setDocumentIndex(String documentIndex) {
        this.documentIndex = documentIndex;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMemoTransaction(boolean memoTransaction) {
        this.memoTransaction = memoTransaction;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNumberOfMonths(String numberOfMonths) {
        this.numberOfMonths = numberOfMonths;
    }

    public void setNumberOfTransaction(String numberOfTransaction) {
        this.numberOfTransaction = numberOfTransaction;
    }

    public void setSelectedTransactionCycle(TransactionCycle selectedTransactionCycle) {
        this.selectedTransactionCycle = selectedTransactionCycle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
