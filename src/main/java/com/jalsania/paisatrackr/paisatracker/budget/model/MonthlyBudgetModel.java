/*
 * Holds one budget period with its total, dates, owner and per-category allocations, and travels
 * between screens as a Parcelable, as when BudgetActivity puts it in the fragment arguments. The
 * Parcel constructor reads the fourteen fields in exactly the order writeToParcel writes them. The
 * nested Categories list is written with writeList and rebuilt through the Categories CREATOR.
 * Categories keeps its amounts as boxed Double so a null survives the round trip, while the outer
 * amounts are primitive doubles that default to 0.
 */
package com.jalsania.paisatrackr.paisatracker.budget.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MonthlyBudgetModel implements Parcelable {
    /**
     * BudgetActivity subtracts the categories total from this to get the balance.
     */
    private double total;
    /**
     * Read by BudgetActivity for stored budgets, while the drafts it builds fill allCategoriesSum
     * instead.
     */
    private double allCategoriesTotal;
    private String startDate;
    private String budgetType;
    private String userId;
    private ArrayList<Categories> categories;
    private String endDate;
    /**
     * Only the Parcel constructor assigns this within the class; there is no setter.
     */
    private String status_code;
    private String budgetId;
    /**
     * Kept as a string; drafts built in BudgetActivity use "1".
     */
    private String isActive;
    private String updatedOn;
    private String createdOn;
    /**
     * Set on drafts by BudgetActivity from its allCategoriesTotal field.
     */
    private double allCategoriesSum;
    private double budgetBalanceAmount;

    /**
     * Each read must mirror the write at the same position in writeToParcel; adding a field to
     * only one side shifts every later value, so for example startDate would be read from the
     * following string.
     */
    public MonthlyBudgetModel(Parcel in) {
        total = in.readDouble();
        allCategoriesTotal = in.readDouble();
        startDate = in.readString();
        budgetType = in.readString();
        userId = in.readString();
        // readList appends into the given list, so one is created first; a null list written on
        // the other side comes back as this empty list.
        categories = new ArrayList<>();
        // The Categories class loader lets the nested values be resolved to Categories through its
        // CREATOR.
        in.readList(categories, Categories.class.getClassLoader());
        endDate = in.readString();
        status_code = in.readString();
        budgetId = in.readString();
        isActive = in.readString();
        updatedOn = in.readString();
        createdOn = in.readString();
        allCategoriesSum = in.readDouble();
        budgetBalanceAmount = in.readDouble();
    }

    public MonthlyBudgetModel() {}

    /**
     * Android uses this to rebuild the model from a Parcel, for instance when the fragment's
     * arguments are restored.
     */
    public static final Creator<MonthlyBudgetModel> CREATOR = new Creator<MonthlyBudgetModel>() {
        @Override
        public MonthlyBudgetModel createFromParcel(Parcel in) {
            return new MonthlyBudgetModel(in);
        }

        @Override
        public MonthlyBudgetModel[] newArray(int size) {
            return new MonthlyBudgetModel[size];
        }
    };

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getAllCategoriesTotal() {
        return allCategoriesTotal;
    }

    public void setAllCategoriesTotal(double allCategoriesTotal) {
        this.allCategoriesTotal = allCategoriesTotal;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Categories> categories) {
        this.categories = categories;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(String budgetId) {
        this.budgetId = budgetId;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public double getAllCategoriesSum() {
        return allCategoriesSum;
    }

    public void setAllCategoriesSum(double allCategoriesSum) {
        this.allCategoriesSum = allCategoriesSum;
    }

    public double getBudgetBalanceAmount() {
        return budgetBalanceAmount;
    }

    public void setBudgetBalanceAmount(double budgetBalanceAmount) {
        this.budgetBalanceAmount = budgetBalanceAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(total);
        dest.writeDouble(allCategoriesTotal);
        dest.writeString(startDate);
        dest.writeString(budgetType);
        dest.writeString(userId);
        // writeList stores the size and then each element with its type, which readList in the
        // Parcel constructor undoes.
        dest.writeList(categories);
        dest.writeString(endDate);
        dest.writeString(status_code);
        dest.writeString(budgetId);
        dest.writeString(isActive);
        dest.writeString(updatedOn);
        dest.writeString(createdOn);
        dest.writeDouble(allCategoriesSum);
        dest.writeDouble(budgetBalanceAmount);
    }

    /**
     * One category group's share of a budget, with its allocated amount, percentage and spent
     * amount, parcelled on its own so it can sit inside the outer list.
     */
    public static class Categories implements Parcelable {

        private Double amount;
        private String budgetId;
        private String categoryGroupId;
        private Double percentage;
        private String categoryGroupName;
        private String settingEntryId;
        /**
         * Public with no accessor, yet parcelled like the other fields.
         */
        public Double spendAmount;


        public Categories(Parcel in) {
            // readValue returns whatever writeValue stored, including null, so an unset amount
            // stays null after the round trip.
            amount = (Double) in.readValue(Double.class.getClassLoader());
            budgetId = in.readString();
            categoryGroupId = in.readString();
            percentage = (Double) in.readValue(Double.class.getClassLoader());
            categoryGroupName = in.readString();
            settingEntryId = in.readString();
            spendAmount= (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<Categories> CREATOR = new Creator<Categories>() {
            @Override
            public Categories createFromParcel(Parcel in) {
                return new Categories(in);
            }

            @Override
            public Categories[] newArray(int size) {
                return new Categories[size];
            }
        };

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getBudgetId() {
            return budgetId;
        }

        public void setBudgetId(String budgetId) {
            this.budgetId = budgetId;
        }

        public String getCategoryGroupId() {
            return categoryGroupId;
        }

        public void setCategoryGroupId(String categoryGroupId) {
            this.categoryGroupId = categoryGroupId;
        }

        public Double getPercentage() {
            return percentage;
        }

        /**
         * Takes a primitive that is boxed on assignment; getPercentage returns null until this is
         * called.
         */
        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getCategoryGroupName() {
            return categoryGroupName;
        }

        public void setCategoryGroupName(String categoryGroupName) {
            this.categoryGroupName = categoryGroupName;
        }

        public String getSettingEntryId() {
            return settingEntryId;
        }

        public void setSettingEntryId(String settingEntryId) {
            this.settingEntryId = settingEntryId;
        }

        /**
         * Leaves every field null, including the three Double amounts.
         */
        public Categories(){}


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Order here must match the Parcel constructor: amount, budgetId, categoryGroupId,
            // percentage, categoryGroupName, settingEntryId, spendAmount.
            parcel.writeValue(amount);
            parcel.writeString(budgetId);
            parcel.writeString(categoryGroupId);
            parcel.writeValue(percentage);
            parcel.writeString(categoryGroupName);
            parcel.writeString(settingEntryId);
            parcel.writeValue(spendAmount);
        }
    }

}
