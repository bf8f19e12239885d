/*
 * Holds a bank list reply: a status code and a message, both empty strings by default, and an
 * array of name and id pairs.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

public class BankDetailModel {
    private String status_code = "";
    private String message = "";
    private Banks[] banks;

    public Banks[] getBanks() {
        return banks;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    /**
     * Not static, so each Banks instance is tied to an enclosing BankDetailModel.
     */
    public class Banks {
        private String name;
        private String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
