package com.jalsania.paisatrackr.paisatracker.bills.models;

/** A biller (merchant) of a bill category, from /biller.listBillerMerchants. */
public class Billers {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
