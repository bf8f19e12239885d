package com.jalsania.paisatrackr.paisatracker.dashbord.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Spend of a period: total plus the per-category-group rows it sums (TransactionDao.getCashInOut*). */
public class CashInOutModel implements Serializable {
    private double total;
    private ArrayList<CategoryGroupDetails> categoryWiseData = new ArrayList<>();
    private ArrayList<CategoryGroupDetails> merchantWiseData = new ArrayList<>();

    public double getTotal() { return total; }
    /** The period's total; each category row's percentage becomes its share of it (0 of a zero total). */
    public void setTotal(double total) {
        this.total = total;
        for (CategoryGroupDetails details : categoryWiseData) {
            details.setPercentage(total == 0 ? 0 : details.getAmount() * 100 / total);
        }
    }
    public ArrayList<CategoryGroupDetails> getCategoryWiseData() { return categoryWiseData; }
    public ArrayList<CategoryGroupDetails> getMerchantWiseData() { return merchantWiseData; }
    public void setCategoryWiseData(ArrayList<CategoryGroupDetails> categoryWiseData) { this.categoryWiseData = categoryWiseData; }
}
