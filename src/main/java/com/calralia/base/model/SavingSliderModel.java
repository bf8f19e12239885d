/*
 * Keeps four slider selections for savings accounts as strings. Plain getters and setters store
 * and return values unchanged, null included. Nothing is parsed here, so callers convert the
 * counts themselves.
 */
package com.calralia.base.model;

public class SavingSliderModel {
    private String SliderSelectedEligibleBank;
    private String SliderSelectedEligibleBankCount;
    private String SliderSelectedEligibleSavingsAccount;

    public String getSliderSelectedEligibleBank() {
        return SliderSelectedEligibleBank;
    }

    public String getSliderSelectedEligibleBankCount() {
        return SliderSelectedEligibleBankCount;
    }

    public String getSliderSelectedEligibleSavingsAccount() {
        return SliderSelectedEligibleSavingsAccount;
    }

    /**
     * Returns null until the setter runs, unlike SliderModel's selected-amount getter, which
     * supplies a default.
     */
    public String getSliderSelectedEligibleSavingsAccountCount() {
        return SliderSelectedEligibleSavingsAccountCount;
    }

    /**
     * Declared after the getter that reads it, which Java allows; it is the fourth stored value.
     */
    private String SliderSelectedEligibleSavingsAccountCount;

    public void setSliderSelectedEligibleBank(String sliderSelectedEligibleBank){
        SliderSelectedEligibleBank = sliderSelectedEligibleBank;
    }

    public void setSliderSelectedEligibleBankCount(String sliderSelectedEligibleBankCount){
        SliderSelectedEligibleBankCount = sliderSelectedEligibleBankCount;
    }

    public void setSliderSelectedEligibleSavingsAccount(String sliderSelectedEligibleSavingsAccount){
        SliderSelectedEligibleSavingsAccount = sliderSelectedEligibleSavingsAccount;
    }

    public void setSliderSelectedEligibleSavingsAccountCount(String sliderSelectedEligibleSavingsAccountCount){
        SliderSelectedEligibleSavingsAccountCount = sliderSelectedEligibleSavingsAccountCount;
    }
}
