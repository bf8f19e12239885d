/*
 * Holds the display strings, fragment position and order, segment and product details, a
 * lead-creation flag and an optional AccountInfo for one item, and moves them across Android
 * Parcels. writeToParcel writes each field in a fixed sequence and the Parcel constructor reads
 * them back in that same sequence, so both must change together whenever a field is added, removed
 * or reordered. The no-argument constructor leaves everything at Java defaults (null strings, zero
 * ints, false, null AccountInfo) for callers to fill through the setters or the two public fields.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.creditReport.AccountInfo;

public class CrossCellFragmentModel implements Parcelable {

    private String tittle;
    private String detail;
    private String backgroundColor;
    private String imagePath;
    private int mFragmentPosition;
    private int mFragmentOrder;
    private String segment;
    private String segmentType;
    private String redirectUrl;
    private String productType;
    public boolean leadCreation;
    public AccountInfo accountInfo;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; each read must match the write
     * at the same position, otherwise values shift into the wrong fields.
     */
    public CrossCellFragmentModel(Parcel in) {
        tittle = in.readString();
        detail = in.readString();
        backgroundColor = in.readString();
        imagePath = in.readString();
        mFragmentPosition = in.readInt();
        mFragmentOrder = in.readInt();
        segment = in.readString();
        segmentType = in.readString();
        redirectUrl = in.readString();
        productType = in.readString();
        // The flag travels as one byte, and any nonzero byte reads as true, so the 1 or 0 written
        // in writeToParcel comes back as true or false.
        leadCreation = in.readByte() != 0;
        // AccountInfo's class loader is passed so the nested Parcelable can be instantiated; a
        // null written by writeParcelable reads back as null.
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * of this class.
     */
    public static final Creator<CrossCellFragmentModel> CREATOR = new Creator<CrossCellFragmentModel>() {
        @Override
        public CrossCellFragmentModel createFromParcel(Parcel in) {
            return new CrossCellFragmentModel(in);
        }

        @Override
        public CrossCellFragmentModel[] newArray(int size) {
            return new CrossCellFragmentModel[size];
        }
    };

    public CrossCellFragmentModel(){}

    /**
     * getmFragmentOrder and getFragmentOrder return the same field, and the two position getters
     * likewise share one field; each pair of setters also writes one shared field, so either
     * naming can be used interchangeably.
     */
    public int getmFragmentOrder() {
        return mFragmentOrder;
    }

    public int getmFragmentPosition() {
        return mFragmentPosition;
    }

    public void setmFragmentPosition(int fragmentPosition) {
        mFragmentPosition = fragmentPosition;
    }

    public void setmFragmentOrder(int fragmentOrder) {
        mFragmentOrder = fragmentOrder;
    }

    public int getFragmentOrder() {
        return mFragmentOrder;
    }

    public void setFragmentOrder(int fragmentOrder) {
        mFragmentOrder = fragmentOrder;
    }

    public int getFragmentPostion() {
        return mFragmentPosition;
    }

    public void setFragmentPosion(int fragmentPosition) {
        mFragmentPosition = fragmentPosition;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tittle);
        dest.writeString(detail);
        dest.writeString(backgroundColor);
        dest.writeString(imagePath);
        dest.writeInt(mFragmentPosition);
        dest.writeInt(mFragmentOrder);
        dest.writeString(segment);
        dest.writeString(segmentType);
        dest.writeString(redirectUrl);
        dest.writeString(productType);
        // leadCreation is stored as byte 1 or 0 to match the nonzero check in the Parcel
        // constructor.
        dest.writeByte((byte) (leadCreation ? 1 : 0));
        dest.writeParcelable(accountInfo, flags);
    }
}
