/*
 * Payment response for credit assist: the CommonV1Data status fields plus a nested
 * PaymentResponseModel with lead, transaction, redirect and order details.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.creditplus.bean.PaymentOrderCP;

public class CreditAssistPaymentResponse extends CommonV1Data {
    public PaymentResponseModel response;

    /**
     * A static nested class, so it can be created and unparcelled without an outer instance.
     */
    public static class PaymentResponseModel implements Parcelable {
        public String leadId;
        public String leadTime;
        public String transactionId;
        public String redirectUrl;
        public String collectionsOrderId;
        public boolean status;
        /**
         * An int here, whereas CommonV1Data keeps its statusCode as a String.
         */
        public int statusCode;
        public PaymentOrderCP order;

        public PaymentResponseModel() {
        }

        /**
         * Reads the four strings in write order, then status from a byte, where non-zero means
         * true, and statusCode as an int.
         */
        public PaymentResponseModel(Parcel in) {
            leadId = in.readString();
            leadTime = in.readString();
            transactionId = in.readString();
            redirectUrl = in.readString();
            status = in.readByte() != 0;
            statusCode = in.readInt();
        }

        public static final Creator<PaymentResponseModel> CREATOR = new Creator<PaymentResponseModel>() {
            @Override
            public PaymentResponseModel createFromParcel(Parcel in) {
                return new PaymentResponseModel(in);
            }

            @Override
            public PaymentResponseModel[] newArray(int size) {
                return new PaymentResponseModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the Parcel constructor. A field inserted in only one of
         * the two shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leadId);
            dest.writeString(leadTime);
            dest.writeString(transactionId);
            dest.writeString(redirectUrl);
            dest.writeByte((byte) (status ? 1 : 0));
            dest.writeInt(statusCode);
        }
    }
}
