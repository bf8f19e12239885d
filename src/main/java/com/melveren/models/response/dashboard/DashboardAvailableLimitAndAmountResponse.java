package com.melveren.models.response.dashboard;

/**
 * Available limit and amounts of the selected card (kept by DataHelper).
 */
public class DashboardAvailableLimitAndAmountResponse {
    private String minimumAmount;
    private String availableCreditLimit;
    private String totalAmountDue;
    private String paymentDueDate;
    private String totalCreditLimit;
    private String totalOutStandingAmount;

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public String getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public void setAvailableCreditLimit(String availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public String getTotalAmountDue() {
        return totalAmountDue;
    }

    public void setTotalAmountDue(String totalAmountDue) {
        this.totalAmountDue = totalAmountDue;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getTotalCreditLimit() {
        return totalCreditLimit;
    }

    public void setTotalCreditLimit(String totalCreditLimit) {
        this.totalCreditLimit = totalCreditLimit;
    }

    public String getTotalOutStandingAmount() {
        return totalOutStandingAmount;
    }

    public void setTotalOutStandingAmount(String totalOutStandingAmount) {
        this.totalOutStandingAmount = totalOutStandingAmount;
    }
}
