/*
 * Serializable dashboard entry holding display text, a link, a sort position and optional nested
 * sub-products of the same type.
 */
package com.calralia.paisabazar.desboard.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class DashBoardItem implements Comparable<DashBoardItem>, Serializable {

    public String iconName;

    public String eventName;

    public int position;

    public String product;

    public String productName;

    public String productType;

    public String subTitle;

    public String webUrl;

    public ArrayList<DashBoardItem> subProducts;

    @Override
    public int compareTo(@NonNull DashBoardItem o) {
        // Sorts ascending by position, e.g. positions 2 and 5 give -3, so the item at 2 comes
        // first.
        return position - o.position;
    }
}
