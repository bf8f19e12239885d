/*
 * Groups per-product update entries with a dismiss count and a store link held as a string.
 */
package com.jalsania.JalsaNiaUtilities.versionChecker.models;

import java.util.ArrayList;

public class UpdateInfoModel {

    /**
     * Starts null rather than empty, so callers must null-check it before iterating.
     */
    public ArrayList<ProductUpdateInfoModel> product = null;
    public Integer dismissCount;
    public String urlPlayStore;

    public ArrayList<ProductUpdateInfoModel> getProduct() {
        return product;
    }

    public String getUrlPlayStore() {
        return urlPlayStore;
    }

    public void setProduct(ArrayList<ProductUpdateInfoModel> product) {
        this.product = product;
    }

    public void setUrlPlayStore(String urlPlayStore) {
        this.urlPlayStore = urlPlayStore;
    }

}
