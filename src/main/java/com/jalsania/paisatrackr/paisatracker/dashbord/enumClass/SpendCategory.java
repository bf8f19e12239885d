package com.jalsania.paisatrackr.paisatracker.dashbord.enumClass;

/** Spend category groups as the server names them (categoryGroupName); getCategory() is that name. */
public enum SpendCategory {
    AUTOMOBILE("Automobile"),
    BANKtRANSFER("Bank Transfer"),
    BUSSINESS("Business"),
    CASH_SPEND("Cash Spend"),
    DINING_AND_HOTEL("Dining & Hotel"),
    EDUCATION("Education"),
    ENTERTAINMENT("Entertainment"),
    FAMILY("Family"),
    FINANCE("Finance"),
    FOOD("Food"),
    FUEL("Fuel"),
    GROCERIES("Groceries"),
    HEALTHCARE("Healthcare"),
    HOUSE("House"),
    HOUSEHOLD("Household"),
    HOUSEHOLD_EXPENSES("Household Expenses"),
    INSURANCE("Insurance"),
    INVESTMENT("Investment"),
    LIFESTYLE("Lifestyle"),
    LOAN("Loan"),
    MEDICALS("Medicals"),
    MISC("Misc"),
    NETBANKING("Netbanking"),
    PURCHASE("Purchase"),
    SERVICES("Services"),
    SHOPPING("Shopping"),
    SPORTS_AND_FITNESS("Sports & Fitness"),
    TAX("Tax"),
    TRAVEL("Travel"),
    UTILITIES("Utilities"),
    WEB_AND_APPS("Web & Apps");

    private final String category;

    SpendCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
