/*
 * Carries a status code, a message and a merchant list. It passes them through an Android Parcel
 * by writing the two strings and then the typed merchant list, and reads them back in the same
 * order.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryMerchantsModel implements Parcelable {
    public String status_code = "";
    public String message = "";

    public ArrayList<Merchants> merchants;

    public static final Creator<CategoryMerchantsModel>  CREATOR = new Creator<CategoryMerchantsModel>() {
        public CategoryMerchantsModel createFromParcel(Parcel in) {
            return new CategoryMerchantsModel(in);
        }

        public CategoryMerchantsModel[] newArray(int size) {
            return new CategoryMerchantsModel[size];
        }
    };


    public CategoryMerchantsModel() {
    }

    private CategoryMerchantsModel(Parcel in) {
        status_code = in.readString();
        message = in.readString();
        // Builds each Merchants with its CREATOR. A list written as null comes back null, not
        // empty.
        merchants = in.createTypedArrayList(Merchants.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status_code);
        dest.writeString(message);
        dest.writeTypedList(merchants);
    }


}
