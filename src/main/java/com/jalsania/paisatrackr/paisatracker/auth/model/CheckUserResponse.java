/*
 * Holds a check-user reply: a result flag, message, status code, token key, a top-level user id, a
 * passcode-set flag and a nested block of user details. Only setUserId changes state through the
 * shown code, so every other field keeps its Java default (null or false) unless it is filled
 * reflectively.
 */
package com.jalsania.paisatrackr.paisatracker.auth.model;

public class CheckUserResponse {

    /**
     * Non-static inner class, so each instance is tied to an enclosing CheckUserResponse, and its
     * userId is separate from the outer one.
     */
    public class UserDetails{
        private String userId;
        private String emailId;
        private String firstName;
        private String lastName;
        private String mobileNo;
        private String occupationId;
        private String gender;
        private String passcode;

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getUserId() {
            return userId;
        }

        public String getOccupationId() {
            return occupationId;
        }

        public String getPasscode() {
            return passcode;
        }
    }

    private boolean result;
    private String message;
    private String status_code;
    private String tokenKey;
    private UserDetails userDetails;
    /**
     * setUserId writes only this field and leaves userDetails.userId unchanged.
     */
    private String userId;

    /**
     * Stays false when never set.
     */
    private boolean isPasscodeSet;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getResult() {
        return result;
    }

    public boolean isPasscodeSet() {
        return isPasscodeSet;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
