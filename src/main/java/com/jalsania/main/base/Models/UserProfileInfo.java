/*
 * Carries a user's profile answers as plain strings: address lines, city, date of birth, contact
 * details, identity numbers, employment and income details, loan amount, gender and a quote id.
 * Each field has a getter and a setter that store and return values unchanged, with no validation
 * or parsing, so numbers such as income and loan amount stay text. Fields start as null, and only
 * the employer id getter turns that null into an empty string.
 */
package com.jalsania.main.base.Models;

public class UserProfileInfo {
    /**
     * Unset fields stay null, so callers of any getter other than getEmployerId must allow for
     * null.
     */
    private String userAddress1;
    private String userAddress2;
    private String userAddress3;
    private String userCityName;
    /**
     * The city is held both as a name and as an id, and the two are set independently, so nothing
     * here keeps them consistent.
     */
    private String userCityId;
    private String userDOB;
    private String userEmailId;
    private String userName;
    private String userPANNumber;
    private String userVoterId;
    private String userMobileNo;
    private String userResidentPincode;
    private String userEmploymentType;
    private String employerId;
    private String userComapanyName;
    /**
     * Income, like the loan amount below, is a string, so any arithmetic needs parsing by the
     * caller, which must handle null and non-numeric text.
     */
    private String userMonthlyIncome;
    private String personalSalariedBankId;

    private String personalLoanAmount;
    private String userSelfProfessionTypeId;
    private String userSelfBusinessTypeId;
    private String userPassportNumber;
    /**
     * Held in a separate field from userComapanyName, and each setter touches only its own field,
     * so the two names can differ.
     */
    private String userComapanyNameFromBureau;
    private String genderId;
    private String employmentTypeSubId;
    private String quoteId;

    public String getEmployerId() {
        // Null maps to an empty string, so callers can use this value without a null check; an
        // explicitly set empty string comes back the same way, so the two cases cannot be told
        // apart here.
        if (employerId == null) {
            return "";
        } else {
            return employerId;
        }
    }

    public String getEmploymentTypeSubId() {
        // Returns null when never set, unlike getEmployerId.
        return employmentTypeSubId;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getPersonalLoanAmount() {
        return personalLoanAmount;
    }

    public String getPersonalSalariedBankId() {
        return personalSalariedBankId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getUserAddress1() {
        return userAddress1;
    }

    public String getUserAddress2() {
        return userAddress2;
    }

    public String getUserAddress3() {
        return userAddress3;
    }

    public String getUserCityId() {
        return userCityId;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public String getUserComapanyName() {
        return userComapanyName;
    }

    public String getUserComapanyNameFromBureau() {
        return userComapanyNameFromBureau;
    }

    public String getUserDOB() {
        return userDOB;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public String getUserEmploymentType() {
        return userEmploymentType;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public String getUserMonthlyIncome() {
        return userMonthlyIncome;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPANNumber() {
        return userPANNumber;
    }

    public String getUserPassportNumber() {
        return userPassportNumber;
    }

    public String getUserResidentPincode() {
        return userResidentPincode;
    }

    public String getUserSelfBusinessTypeId() {
        return userSelfBusinessTypeId;
    }

    public String getUserSelfProfessionTypeId() {
        return userSelfProfessionTypeId;
    }

    public String getUserVoterId() {
        return userVoterId;
    }

    /**
     * Storing null is allowed; getEmployerId still returns an empty string for it.
     */
    public void setEmployerId(String employerId) {
        this.employerId = employerId;
    }

    public void setEmploymentTypeSubId(String employmentTypeSubId) {
        this.employmentTypeSubId = employmentTypeSubId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public void setPersonalLoanAmount(String personalLoanAmount) {
        this.personalLoanAmount = personalLoanAmount;
    }

    public void setPersonalSalariedBankId(String personalSalariedBankId) {
        this.personalSalariedBankId = personalSalariedBankId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setUserAddress1(String userAddress1) {
        this.userAddress1 = userAddress1;
    }

    public void setUserAddress2(String userAddress2) {
        this.userAddress2 = userAddress2;
    }

    public void setUserAddress3(String userAddress3) {
        this.userAddress3 = userAddress3;
    }

    public void setUserCityId(String userCityId) {
        this.userCityId = userCityId;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public void setUserComapanyName(String userComapanyName) {
        this.userComapanyName = userComapanyName;
    }

    public void setUserComapanyNameFromBureau(String userComapanyNameFromBureau) {
        this.userComapanyNameFromBureau = userComapanyNameFromBureau;
    }

    public void setUserDOB(String userDOB) {
        this.userDOB = userDOB;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    public void setUserEmploymentType(String userEmploymentType) {
        this.userEmploymentType = userEmploymentType;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public void setUserMonthlyIncome(String userMonthlyIncome) {
        this.userMonthlyIncome = userMonthlyIncome;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Identity numbers are stored exactly as passed, with no format or case normalisation.
     */
    public void setUserPANNumber(String userPANNumber) {
        this.userPANNumber = userPANNumber;
    }

    public void setUserPassportNumber(String userPassportNumber) {
        this.userPassportNumber = userPassportNumber;
    }

    public void setUserResidentPincode(String userResidentPincode) {
        this.userResidentPincode = userResidentPincode;
    }

    public void setUserSelfBusinessTypeId(String userSelfBusinessTypeId) {
        this.userSelfBusinessTypeId = userSelfBusinessTypeId;
    }

    public void setUserSelfProfessionTypeId(String userSelfProfessionTypeId) {
        this.userSelfProfessionTypeId = userSelfProfessionTypeId;
    }

    /**
     * Like the other setters, this overwrites the field outright, so calling it with null clears a
     * previous value.
     */
    public void setUserVoterId(String userVoterId) {
        this.userVoterId = userVoterId;
    }
}
