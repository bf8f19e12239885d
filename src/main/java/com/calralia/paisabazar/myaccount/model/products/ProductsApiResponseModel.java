/*
 * Wraps the product list from an API response so it can be parcelled. The list is written with
 * writeTypedList and rebuilt with createTypedArrayList using ProductListItemModel.CREATOR, so each
 * element goes through that class's own field order. Only the response list is written and read
 * here.
 */
package com.calralia.paisabazar.myaccount.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.base.model.ApiResponseBaseModel;

import java.util.List;

public class ProductsApiResponseModel extends ApiResponseBaseModel implements Parcelable{

    private List<ProductListItemModel> response;

    public ProductsApiResponseModel() {
    }

    public ProductsApiResponseModel(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so response stays null
        // in that case rather than becoming an empty list.
        this.response = in.createTypedArrayList(ProductListItemModel.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public List<ProductListItemModel> getResponse() {
        return response;
    }

    public void setResponse(List<ProductListItemModel> response) {
        this.response = response;
    }

    public static final Parcelable.Creator<ProductsApiResponseModel> CREATOR = new Parcelable.Creator<ProductsApiResponseModel>() {
        @Override
        public ProductsApiResponseModel createFromParcel(Parcel source) {
            return new ProductsApiResponseModel(source);
        }

        @Override
        public ProductsApiResponseModel[] newArray(int size) {
            return new ProductsApiResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.response);
    }
}
