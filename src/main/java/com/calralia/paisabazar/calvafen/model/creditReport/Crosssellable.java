/*
 * Wraps a single Products value so the cross-sell part of a credit report can be passed as a
 * Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class Crosssellable implements Parcelable {
    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    private Products products;


    public static final Creator<Crosssellable> CREATOR = new Creator<Crosssellable>() {
        @Override
        public Crosssellable createFromParcel(Parcel in) {
            return new Crosssellable(in);
        }

        @Override
        public Crosssellable[] newArray(int size) {
            return new Crosssellable[size];
        }
    };


    /**
     * Reads the one nested Products object with its class loader; a null written by writeToParcel
     * is read back as null.
     */
    public Crosssellable(Parcel in) {
        this.products = in.readParcelable(Products.class.getClassLoader());
    }

    public Crosssellable() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(products, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes products through its own toString, or null if unset.
        return "ClassPojo [products = " + products + "]";
    }


}
