/*
 * Describes one biller category with a group identifier, a name and an id, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same three-string order.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import android.os.Parcel;
import android.os.Parcelable;

/*
model class holds the individual data to get all categories of  billers to get deserialized
 */
public class Categories implements Parcelable{

    private String identifierString;
    private String categoryName;
    private String categoryId;

    public Categories() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifierString);
        parcel.writeString(categoryName);
        parcel.writeString(categoryId);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them: identifierString,
     * categoryName, categoryId. Reordering either side would silently swap the values.
     */
    public Categories(Parcel in) {
        identifierString = in.readString();
        categoryName = in.readString();
        categoryId = in.readString();
    }

    public static final Parcelable.Creator<Categories> CREATOR
            = new Parcelable.Creator<Categories>() {
        public Categories createFromParcel(Parcel in) {
            return new Categories(in);
        }

        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };

    /**
     * Returns identifierString, the first string that is parcelled.
     */
    public String getCategoryGroupName() {
        return identifierString;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
