/*
 * Holds one loan offer's details as strings, and several getters read them back as numbers. Three
 * flag-style getters parse their string and return 0 when it is null or the text "null"; getScore
 * returns 0 on any parse failure. Being Serializable, its fields travel with default Java
 * serialization.
 */
package com.calralia.base.model;

import java.io.Serializable;

public class LoanBaseModel implements Serializable {

    /**
     * Starts true, so a new offer counts as selected until this is cleared.
     */
    public  boolean  isSelected=true;

    /**
     * Public raw text; getScore turns it into a number.
     */
    public String Score;

    private String BankId,BankImageUrl,BankName,Emi,Id,
            InstantApproval,InterestRate,LoanTenure,MaximumLoanAmount,
            PreApprovedLink,PrepaymentCharges,ProcessingFeesAmount,
            SpecialName, SpecialRating, SponsoredLink;
    /**
     * Public, while its complete-name partner is private behind a getter and setter.
     */
    public String ScoreSegmentName;
    private String ScoreSegmentCompleteName;

    /**
     * Catches every exception, so "720" gives 720, while null, "" or "7.5" all give 0.
     */
    public Integer getScore() {
        try {
            return Integer.parseInt(Score);
        }catch (Exception e){
            return 0;
        }
    }

    public String getBankId() {
        return BankId;
    }

    public String getBankImageUrl() {
        return BankImageUrl;
    }

    public String getBankName() {
        return BankName;
    }

    public String getEmi() {
        return Emi;
    }

    public String getId() {
        return Id;
    }

    /**
     * Only null and the exact lowercase "null" map to 0, and "1" gives 1. Text such as "NULL" or
     * "yes" reaches parseInt and throws NumberFormatException, unlike getScore.
     */
    public int getInstantApproval() {
        return InstantApproval!=null && !InstantApproval.equals("null")?Integer.parseInt(InstantApproval):0;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public String getLoanTenure() {
        return LoanTenure;
    }

    public String getMaximumLoanAmount() {
        return MaximumLoanAmount;
    }

    /**
     * Same rule as getInstantApproval, but the result is boxed as Integer.
     */
    public Integer getPreApprovedLink() {
        return PreApprovedLink!=null && !PreApprovedLink.equals("null")?Integer.parseInt(PreApprovedLink):0;
    }

    public String getPrepaymentCharges() {
        return PrepaymentCharges;
    }

    public String getProcessingFeesAmount() {
        return ProcessingFeesAmount;
    }

    public String getScoreSegmentCompleteName() {
        return ScoreSegmentCompleteName;
    }

    public String getScoreSegmentName() {
        return ScoreSegmentName;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public String getSpecialRating() {
        return SpecialRating;
    }

    /**
     * Same null and "null" check as getInstantApproval, returning 0 for either.
     */
    public int getSponsoredLink() {
        return SponsoredLink!=null && !SponsoredLink.equals("null")?Integer.parseInt(SponsoredLink):0;
    }

    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public void setBankImageUrl(String bankImageUrl) {
        BankImageUrl = bankImageUrl;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setEmi(String emi) {
        Emi = emi;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInstantApproval(String instantApproval) {
        InstantApproval = instantApproval;
    }

    public void setInterestRate(String interestRate) {
        InterestRate = interestRate;
    }

    public void setLoanTenure(String loanTenure) {
        LoanTenure = loanTenure;
    }

    public void setMaximumLoanAmount(String maximumLoanAmount) {
        MaximumLoanAmount = maximumLoanAmount;
    }

    public void setPreApprovedLink(String preApprovedLink) {
        PreApprovedLink = preApprovedLink;
    }

    public void setPrepaymentCharges(String prepaymentCharges) {
        PrepaymentCharges = prepaymentCharges;
    }

    public void setProcessingFeesAmount(String processingFeesAmount) {
        ProcessingFeesAmount = processingFeesAmount;
    }

    /**
     * Unlike the other setters, returns the value just stored, so it can be used inline.
     */
    public String setScoreSegmentCompleteName(String scoreSegmentCompleteName) {
        ScoreSegmentCompleteName = scoreSegmentCompleteName;
        return ScoreSegmentCompleteName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public void setSpecialRating(String specialRating) {
        SpecialRating = specialRating;
    }

    public void setSponsoredLink(String sponsoredLink) {
        SponsoredLink = sponsoredLink;
    }
}
