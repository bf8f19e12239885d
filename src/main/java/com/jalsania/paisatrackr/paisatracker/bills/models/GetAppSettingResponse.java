/*
 * Carries the app settings returned by the settings call: flags for hiding balance and income, a
 * cash-spend notification flag, a protect flag and a passcode flag, plus a message and a status
 * code.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

/*
 the following class is model class for get app setting  api for service calls.
     */

public class GetAppSettingResponse {

    private String status_code;

    private String message;

    /**
     * Primitive booleans start as false, so any flag that is never set reads as off.
     */
    private boolean hideBalance;

    private boolean hideIncome;

    private boolean cashSpendNotification;

    private boolean protect;



    public String getMessage() {
        return message;
    }
    public boolean getCashSpendNotification() {
        return cashSpendNotification;
    }

    public String getStatus_code() {
        return status_code;
    }

    public boolean getHideBalance() {
        return hideBalance;
    }

    public boolean getHideIncome() {
        return hideIncome;
    }

    public void setCashSpendNotification(boolean cashSpendNotification) {
        this.cashSpendNotification = cashSpendNotification;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public boolean getProtect() {
        return protect;
    }
    /**
     * No setter in this class writes isPasscodeSet, which is declared just below this getter.
     */
    public boolean isPasscodeSet() {
        return isPasscodeSet;
    }

    private boolean isPasscodeSet;
    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setHideBalance(boolean hideBalance) {
        this.hideBalance = hideBalance;
    }

    public void setHideIncome(boolean hideIncome) {
        this.hideIncome = hideIncome;
    }

    public void setProtect(boolean protect) {
        this.protect = protect;
    }
}
