/*
 * Parcelable carrier for a pager page or banner, with string fields for text, colors and URLs plus
 * two flags. writeToParcel and the Parcel constructor must handle all fourteen fields in the same
 * order, with each boolean stored as one byte. CREATOR is what the framework uses to rebuild
 * single instances and arrays.
 */
package com.calralia.paisabazar.desboard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PagerModel implements Parcelable {

    public String product;
    public boolean isBanner;
    public boolean isRedirectToWeb;
    public String bannerUrl;
    public String title;
    public String subtitle1;
    public String subtitle2;
    public String ctrBackground;
    public String ctrText;
    public String ctrTextColor;
    public String redirectionUrl;
    public String bannerBackground;
    public String iconUrl;
    public String eventName;

    /**
     * Leaves every string null and both flags false for callers to fill by direct assignment.
     */
    public PagerModel() {

    }

    public PagerModel(Parcel in) {
        product = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isBanner = in.readByte() != 0;
        isRedirectToWeb = in.readByte() != 0;
        bannerUrl = in.readString();
        title = in.readString();
        subtitle1 = in.readString();
        subtitle2 = in.readString();
        ctrBackground = in.readString();
        ctrText = in.readString();
        ctrTextColor = in.readString();
        redirectionUrl = in.readString();
        bannerBackground = in.readString();
        iconUrl = in.readString();
        eventName = in.readString();
    }


    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Adding or moving a field needs the same change in the
        // Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(product);
        dest.writeByte((byte) (isBanner ? 1 : 0));
        dest.writeByte((byte) (isRedirectToWeb ? 1 : 0));
        dest.writeString(bannerUrl);
        dest.writeString(title);
        dest.writeString(subtitle1);
        dest.writeString(subtitle2);
        dest.writeString(ctrBackground);
        dest.writeString(ctrText);
        dest.writeString(ctrTextColor);
        dest.writeString(redirectionUrl);
        dest.writeString(bannerBackground);
        dest.writeString(iconUrl);
        dest.writeString(eventName);
    }

    public static final Creator<PagerModel> CREATOR = new Creator<PagerModel>() {
        @Override
        public PagerModel createFromParcel(Parcel in) {
            return new PagerModel(in);
        }

        @Override
        public PagerModel[] newArray(int size) {
            // Slots start null; the caller fills them.
            return new PagerModel[size];
        }
    };
}
