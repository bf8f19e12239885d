/*
 * Carries a CreditProfileResponse on top of the CommonV1Data status fields. CREATOR, the Parcel
 * constructor and writeToParcel move that nested response through a Parcel.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class BureauProfileResponse extends CommonV1Data {

    public CreditProfileResponse response;

    public BureauProfileResponse() {
    }

    /**
     * Reads the nested response using CreditProfileResponse's class loader, so that its class can
     * be resolved. This read must mirror what writeToParcel writes.
     */
    public BureauProfileResponse(Parcel in) {
        response = in.readParcelable(CreditProfileResponse.class.getClassLoader());
    }

    public static final Creator<BureauProfileResponse> CREATOR = new Creator<BureauProfileResponse>() {
        @Override
        public BureauProfileResponse createFromParcel(Parcel in) {
            return new BureauProfileResponse(in);
        }

        @Override
        public BureauProfileResponse[] newArray(int size) {
            return new BureauProfileResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the response object with the caller's flags; the Parcel constructor reads back
        // this one value.
        dest.writeParcelable(response, flags);
    }
}
