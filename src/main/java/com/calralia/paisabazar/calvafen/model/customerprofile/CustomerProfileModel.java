/*
 * Flat holder of a customer's personal, employment and location fields, all public, with no logic.
 */
package com.calralia.paisabazar.calvafen.model.customerprofile;

public class CustomerProfileModel {
    public String firstName;
    public String lastName;
    public String middleName;
    public String mobileNumber;
    public String emailId;
    public String dateOfBirth;
    public String aadhaarNumber;
    public String pan;
    /**
     * Numeric fields are primitive ints and read as 0 until set, while rewardSystem is a Boolean
     * that stays null when unset.
     */
    public int annualTurnover;
    public int monthlyIncome;
    public String employerName;
    public String passportNumber;
    public String pincode;
    public String genderId;
    public String employmentSubTypeId;
    public String employerId;
    public String employmentTypeId;
    public String customerId;
    public String createdSource;
    public int stateId;
    public String createdAt;
    public int cityId;
    public Boolean rewardSystem;
}
