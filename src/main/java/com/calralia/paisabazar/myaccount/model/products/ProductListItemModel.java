/*
 * Holds one product's id and name and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, id then name, because
 * Parcel reads are positional.
 */
package com.calralia.paisabazar.myaccount.model.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListItemModel implements Parcelable{

    private String id;
    private String productName;

    public ProductListItemModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.productName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping either side would
     * put the id into productName.
     */
    public ProductListItemModel(Parcel in) {
        this.id = in.readString();
        this.productName = in.readString();
    }

    public static final Parcelable.Creator<ProductListItemModel> CREATOR = new Parcelable.Creator<ProductListItemModel>() {
        @Override
        public ProductListItemModel createFromParcel(Parcel source) {
            return new ProductListItemModel(source);
        }

        @Override
        public ProductListItemModel[] newArray(int size) {
            return new ProductListItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Exposes the field id under the name productId; setProductId writes the same field.
     */
    public String getProductId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductId(String productId) {
        this.id = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
