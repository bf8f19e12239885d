package com.calralia.paisabazar.calvafen.model.creditReport;

import java.io.Serializable;

/**
 * One card of the report dashboard's score factors (payment history, utilization, credit age,
 * accounts, enquiries, credit limit review): its value, status band text, icon, band colour,
 * impact and name. The dashboard passes the list to the factors fragment as "FACTOR_DATA".
 */
public class CreditReportFactor implements Serializable {
    private String stringFactorPercentage;
    private String stringFactorStatus;
    private int drawableFactorImage;
    private int intFactorColor;
    private String stringImpactStatus;
    private String stringFactorName;

    public String getStringFactorPercentage() { return stringFactorPercentage; }
    public void setStringFactorPercentage(String value) { stringFactorPercentage = value; }
    public String getStringFactorStatus() { return stringFactorStatus; }
    public void setStringFactorStatus(String value) { stringFactorStatus = value; }
    public int getDrawableFactorImage() { return drawableFactorImage; }
    public void setDrawableFactorImage(int value) { drawableFactorImage = value; }
    public int getIntFactorColor() { return intFactorColor; }
    public void setIntFactorColor(int value) { intFactorColor = value; }
    public String getStringImpactStatus() { return stringImpactStatus; }
    public void setStringImpactStatus(String value) { stringImpactStatus = value; }
    public String getStringFactorName() { return stringFactorName; }
    public void setStringFactorName(String value) { stringFactorName = value; }
}
