/*
 * Parses a view-document reply into a ViewDocumentResponse that can be passed between Android
 * components as a Parcelable. Gson sends parsing to deserialize through the self-referencing
 * @JsonAdapter. deserialize takes the "ViewDocumentsResponseBody" object and binds it with a plain
 * Gson into the document, errorMsg and statusCode strings. When parcelled, the response writes the
 * body as a nested Parcelable, and the body writes its three strings in a fixed order that its
 * Parcel constructor reads back in the same order.
 */
package com.melveren.models.response.transactions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

@JsonAdapter(ViewDocumentResponse.class)
public class ViewDocumentResponse implements JsonDeserializer<ViewDocumentResponse> ,Parcelable{
    /**
     * The View Document response body.
     */
    @SerializedName("ViewDocumentsResponseBody")
    private ViewDocumentsResponseBody viewDocumentsResponseBody;
    public ViewDocumentResponse(ViewDocumentsResponseBody viewDocumentsResponseBody) {
        this.viewDocumentsResponseBody = viewDocumentsResponseBody;
    }

    @Override
    public ViewDocumentResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // If the body key is missing this is null, the fromJson below then returns null, and the
        // response carries a null body.
        JsonObject responseObj = json.getAsJsonObject().getAsJsonObject("ViewDocumentsResponseBody");
        json.getAsJsonObject().get("piKey").getAsString();
        ViewDocumentsResponseBody viewDocumentsResponseBody = new Gson().fromJson(responseObj, ViewDocumentsResponseBody.class);
        return new ViewDocumentResponse(viewDocumentsResponseBody);
    }

    /**
     * Reads back what writeToParcel wrote. The body class's loader lets the nested Parcelable be
     * rebuilt, and a null written there comes back as null.
     */
    public ViewDocumentResponse(Parcel in) {
        this.viewDocumentsResponseBody = in.readParcelable(ViewDocumentsResponseBody.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither this class nor its body holds file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<ViewDocumentResponse> CREATOR = new Creator<ViewDocumentResponse>() {
        @Override
        public ViewDocumentResponse createFromParcel(Parcel in) {
            return new ViewDocumentResponse(in);
        }

        @Override
        public ViewDocumentResponse[] newArray(int size) {
            return new ViewDocumentResponse[size];
        }
    };

    /**
     * Gets view documents response body.
     *
     * @return the view documents response body
     */
    public ViewDocumentsResponseBody getViewDocumentsResponseBody() {
        return viewDocumentsResponseBody;
    }

    @Override
    public String toString() {
        // Wraps the body's own string under a viewDocumentsResponseBody key.
        return "{" +
                "\"ViewDocumentResponse\":{" +
                "\"viewDocumentsResponseBody\":" +
                viewDocumentsResponseBody +
                '}' +
                '}';
    }

    /**
     * The type View Document response body.
     */
    public static class ViewDocumentsResponseBody implements Parcelable {
        /**
         * Document for provided index wise.
         */
        @SerializedName("document")
        private String document;
        @SerializedName("errorMsg")
        private String errorMsg;
        @SerializedName("statusCode")
        private String statusCode;

        /**
         * Instantiates a new View documents response body.
         */
        public ViewDocumentsResponseBody() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order is errorMsg, statusCode, document; the Parcel constructor must read in
            // exactly this order or values land in the wrong fields.
            parcel.writeString(this.errorMsg);
            parcel.writeString(this.statusCode);
            parcel.writeString(this.document);
        }

        /**
         * Mirrors writeToParcel's order, so a new field must be added at the same position in both
         * methods.
         */
        public ViewDocumentsResponseBody(Parcel in) {
            this.errorMsg = in.readString();
            this.statusCode = in.readString();
            this.document = in.readString();

        }

        public static final Creator<ViewDocumentsResponseBody> CREATOR = new Creator<ViewDocumentsResponseBody>() {
            @Override
            public ViewDocumentsResponseBody createFromParcel(Parcel in) {
                return new ViewDocumentsResponseBody(in);
            }

            @Override
            public ViewDocumentsResponseBody[] newArray(int size) {
                return new ViewDocumentsResponseBody[size];
            }
        };

        /**
         * Gets document file.
         *
         * @return the document
         */
        public String getDocument() {
            return document;
        }

        /**
         * Only document has a setter; errorMsg and statusCode are set only by Gson or the Parcel
         * constructor.
         */
        public void setDocument(String document) {
            this.document = document;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getStatusCode() {
            return statusCode;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Delegates to the body's writeToParcel with the same flags; the Parcel constructor above
        // must read it back in reverse.
        parcel.writeParcelable(viewDocumentsResponseBody, i);
    }
}
