package com.jalsania.paisatrackr.paisatracker.dashbord.model;

import java.io.Serializable;

/** One category group's spend total in a period (TransactionDao.getCashInOut*). */
public class CategoryGroupDetails implements Serializable {
    private double amount;
    private String assetPath;
    private String categoryGroupName;
    private String merchantString;
    private double percentage;

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getAssetPath() { return assetPath; }
    public void setAssetPath(String assetPath) { this.assetPath = assetPath; }
    public String getMerchantString() { return merchantString; }
    public double getPercentage() { return percentage; }
    public void setPercentage(double percentage) { this.percentage = percentage; }
    public String getCategoryGroupName() { return categoryGroupName; }
    public void setCategoryGroupName(String categoryGroupName) { this.categoryGroupName = categoryGroupName; }
}
