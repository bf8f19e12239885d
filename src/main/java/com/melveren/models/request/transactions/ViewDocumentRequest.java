/*
 * Models a request to view one or more documents. Each ViewDocumentsRequestBody holds a document
 * index, file name, download location and volume id, and turns itself into a JSONObject with
 * docIndex and VolumeId encrypted by PinEncryptor.encryptPin. The outer toJson(JSONArray) wraps an
 * already built array under ViewDocumentsRequestBody. The list field and its accessors hold
 * entries for SerializedName-based mapping, but toJson(JSONArray) reads only its argument.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.presenter.MyDalroRex;
import com.melveren.utils.utils.DeviceUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import security.pin.PinEncryptor;

public class ViewDocumentRequest extends BaseRequest {

    /**
     * Uses the array exactly as given, so the caller must build it; a null array throws
     * NullPointerException when toString is called.
     */
    public String toJson(JSONArray jsonArray) {

        return "{\"ViewDocumentsRequestBody\":" + jsonArray.toString() + "}";
    }

    @SerializedName("ViewDocumentsRequestBody")
    private List<ViewDocumentsRequestBody> viewDocumentsRequestBody = null;


    public List<ViewDocumentsRequestBody> getViewDocumentsRequestBody() {
        return viewDocumentsRequestBody;
    }

    public void setViewDocumentsRequestBody(List<ViewDocumentsRequestBody> viewDocumentsRequestBody) {
        this.viewDocumentsRequestBody = viewDocumentsRequestBody;
    }


    public static class ViewDocumentsRequestBody {
        @SerializedName("docIndex")
        private String docIndex;

        @SerializedName("fileName")
        private String fileName;

        @SerializedName("downloadLocation")
        private String downloadLocation;

        @SerializedName("VolumeId")
        private String volumeId;

        public String getDocIndex() {
            return docIndex;
        }

        public String getDownloadLocation() {
            return downloadLocation;
        }

        public String getFileName() {
            return fileName;
        }

        public String getVolumeId() {
            return volumeId;
        }

        public void setDocIndex(String docIndex) {
            this.docIndex = docIndex;
        }

        public void setDownloadLocation(String downloadLocation) {
            this.downloadLocation = downloadLocation;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setVolumeId(String volumeId) {
            this.volumeId = volumeId;
        }

        /**
         * Returns null if JSONObject.put throws, so callers must check for null before adding the
         * result to an array. In org.json, put with a null value removes the key, so an unset
         * fileName or downloadLocation is left out rather than written as null.
         */
        public JSONObject toJson() {



            try {
                JSONObject jsonObject = new JSONObject();

                PinEncryptor pe = PinEncryptor.getInstance();
                DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext());
                // Throws NullPointerException if PinEncryptor.getInstance returned null, before
                // any field is encrypted.
                Objects.requireNonNull(pe);
                String encodedString =PinEncryptor.encryptPin(this.docIndex);
                jsonObject.put("docIndex", encodedString);
                jsonObject.put("fileName", this.fileName);
                jsonObject.put("downloadLocation", this.downloadLocation);

                // The same singleton lookup and null check are repeated before VolumeId is
                // encrypted.
                PinEncryptor pe2 = PinEncryptor.getInstance();
                DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext());
                Objects.requireNonNull(pe2);
                String encodedString2 =PinEncryptor.encryptPin(this.volumeId);
                jsonObject.put("VolumeId", encodedString2);
                return jsonObject;
            } catch (JSONException e) {

            }
            return null;
        }

    }
}
