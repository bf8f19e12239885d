package com.jalsania.paisatrackr.paisatracker.dashbord.model;

import java.io.Serializable;

/** A top-spending category group and its total (TransactionDao.load*TopSpending*). */
public class TopSpendingCategoryModel implements Serializable {
    private String categoryGroupName;
    private double amount;

    public String getCategoryGroupName() { return categoryGroupName; }
    public void setCategoryGroupName(String categoryGroupName) { this.categoryGroupName = categoryGroupName; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
}
