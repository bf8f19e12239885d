/*
 * Carries the reply for a single account: a status code that defaults to an empty string, a result
 * and a message, the account id and one AccountDetail record, exposed through getters only.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

public class AccountModel {
    private String status_code = "";
    private String result;
    private AccountDetail bankAccount;
    private String message;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public AccountDetail getBankAccount() {
        return bankAccount;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getStatus_code() {
        return status_code;
    }
}
