/*
 * Public fields for a drawer entry: two int values and a parent name.
 */
package com.calralia.base.model;

public class NavDrawerItemModel {

    public int resId;

    public int title;

    public String parentName;

}
