package com.melveren.models.response;

/**
 * The card's spend controls as the card control screen shows and edits them: for each channel
 * (online, POS, contactless, cash withdrawal, MOTO) whether it is allowed at home and abroad and
 * its amount limit, the total limit, the card's maximum credit and cash limits, and the OTP the
 * user typed to confirm a change.
 */
public class CardManageOption {
    private boolean domesticOnlineTransaction;
    private boolean internationalOnlineTransaction;
    private boolean domesticPOSTransaction;
    private boolean internationalPOSTransaction;
    private boolean domesticContactlessTransaction;
    private boolean internationalContactlessTransaction;
    private boolean domesticCashWithdrawal;
    private boolean internationalCashWithdrawal;
    private boolean domesticMOTO;
    private boolean internationalMOTO;

    private double domesticOnlineTransactionAmt;
    private double internationalOnlineTransactionAmt;
    private double domesticPOSTransactionAmt;
    private double internationalPOSTransactionAmt;
    private double domesticContactlessTransactionAmt;
    private double internationalContactlessTransactionAmt;
    private double domesticCashWithdrawalAmt;
    private double internationalCashWithdrawalAmt;
    private double domesticMOTOAmt;
    private double internationalMOTOAmt;

    private double availableLimit;
    private float maxCreditLimit;
    private float maxCashLimit;
    private String otp;

    public boolean isDomesticOnlineTransaction() { return domesticOnlineTransaction; }
    public void setDomesticOnlineTransaction(boolean v) { domesticOnlineTransaction = v; }
    public boolean isInternationalOnlineTransaction() { return internationalOnlineTransaction; }
    public void setInternationalOnlineTransaction(boolean v) { internationalOnlineTransaction = v; }
    public boolean isDomesticPOSTransaction() { return domesticPOSTransaction; }
    public void setDomesticPOSTransaction(boolean v) { domesticPOSTransaction = v; }
    public boolean isInternationalPOSTransaction() { return internationalPOSTransaction; }
    public void setInternationalPOSTransaction(boolean v) { internationalPOSTransaction = v; }
    public boolean isDomesticContactlessTransaction() { return domesticContactlessTransaction; }
    public void setDomesticContactlessTransaction(boolean v) { domesticContactlessTransaction = v; }
    public boolean isInternationalContactlessTransaction() { return internationalContactlessTransaction; }
    public void setInternationalContactlessTransaction(boolean v) { internationalContactlessTransaction = v; }
    public boolean isDomesticCashWithdrawal() { return domesticCashWithdrawal; }
    public void setDomesticCashWithdrawal(boolean v) { domesticCashWithdrawal = v; }
    public boolean isInternationalCashWithdrawal() { return internationalCashWithdrawal; }
    public void setInternationalCashWithdrawal(boolean v) { internationalCashWithdrawal = v; }
    public boolean isDomesticMOTO() { return domesticMOTO; }
    public void setDomesticMOTO(boolean v) { domesticMOTO = v; }
    public boolean isInternationalMOTO() { return internationalMOTO; }
    public void setInternationalMOTO(boolean v) { internationalMOTO = v; }

    public double getDomesticOnlineTransactionAmt() { return domesticOnlineTransactionAmt; }
    public void setDomesticOnlineTransactionAmt(double v) { domesticOnlineTransactionAmt = v; }
    public double getInternationalOnlineTransactionAmt() { return internationalOnlineTransactionAmt; }
    public void setInternationalOnlineTransactionAmt(double v) { internationalOnlineTransactionAmt = v; }
    public double getDomesticPOSTransactionAmt() { return domesticPOSTransactionAmt; }
    public void setDomesticPOSTransactionAmt(double v) { domesticPOSTransactionAmt = v; }
    public double getInternationalPOSTransactionAmt() { return internationalPOSTransactionAmt; }
    public void setInternationalPOSTransactionAmt(double v) { internationalPOSTransactionAmt = v; }
    public double getDomesticContactlessTransactionAmt() { return domesticContactlessTransactionAmt; }
    public void setDomesticContactlessTransactionAmt(double v) { domesticContactlessTransactionAmt = v; }
    public double getInternationalContactlessTransactionAmt() { return internationalContactlessTransactionAmt; }
    public void setInternationalContactlessTransactionAmt(double v) { internationalContactlessTransactionAmt = v; }
    public double getDomesticCashWithdrawalAmt() { return domesticCashWithdrawalAmt; }
    public void setDomesticCashWithdrawalAmt(double v) { domesticCashWithdrawalAmt = v; }
    public double getInternationalCashWithdrawalAmt() { return internationalCashWithdrawalAmt; }
    public void setInternationalCashWithdrawalAmt(double v) { internationalCashWithdrawalAmt = v; }
    public double getDomesticMOTOAmt() { return domesticMOTOAmt; }
    public void setDomesticMOTOAmt(double v) { domesticMOTOAmt = v; }
    public double getInternationalMOTOAmt() { return internationalMOTOAmt; }
    public void setInternationalMOTOAmt(double v) { internationalMOTOAmt = v; }

    public double getAvailableLimit() { return availableLimit; }
    public void setAvailableLimit(double v) { availableLimit = v; }
    public float getMaxCreditLimit() { return maxCreditLimit; }
    public void setMaxCreditLimit(float v) { maxCreditLimit = v; }
    public float getMaxCashLimit() { return maxCashLimit; }
    public void setMaxCashLimit(float v) { maxCashLimit = v; }
    public String getOtp() { return otp; }
    public void setOtp(String otp) { this.otp = otp; }
}
