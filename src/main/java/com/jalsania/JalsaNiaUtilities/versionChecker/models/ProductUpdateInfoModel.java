/*
 * Plain data holder for one product's update entry: its name, title, message and two version
 * numbers.
 */
package com.jalsania.JalsaNiaUtilities.versionChecker.models;

public class ProductUpdateInfoModel {

    public String product;
    public String title;
    /**
     * Boxed Integer, like hardVersion, so it is null when no value was set; neither has an
     * accessor here.
     */
    public Integer softVersion;
    public Integer hardVersion;
    public String message;

    public String getMessage() {
        return message;
    }

    public String getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
