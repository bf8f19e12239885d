/*
 * Holds a merchant's name, id, asset path, asset id and category id as public strings, and parcels
 * them as five strings.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Merchants implements Parcelable {
    public String merchantName;
    public String merchantId;
    public String assetPath;
    public String assetId;
    public String categoryId;

    public static final Creator<Merchants> CREATOR = new Creator<Merchants>() {
        public Merchants createFromParcel(Parcel in) {
            return new Merchants(in);
        }

        public Merchants[] newArray(int size) {
            return new Merchants[size];
        }
    };

    public Merchants() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Reordering either side
     * silently swaps values, e.g. name and id.
     */
    private Merchants(Parcel in) {
        merchantName = in.readString();
        merchantId = in.readString();
        assetPath = in.readString();
        assetId = in.readString();
        categoryId = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantName);
        dest.writeString(merchantId);
        dest.writeString(assetPath);
        dest.writeString(assetId);
        dest.writeString(categoryId);
    }

    @Override
    public String toString() {
        // Returns only the merchant name, which is null if it was never set.
        return merchantName;
    }
}
