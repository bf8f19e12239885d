/*
 * Builds a document-search request whose fields are nested two levels deep, first under
 * SearchDocsRequestBody and then under SearchDocsRequest. Only indexId and indexValue pass through
 * PayloadCipher in their setters, while base64Encoded, userName, userPassword and dataDefName are
 * stored as given. toJson escapes each field with jsonText before placing it between fixed quotes.
 * The getters return whatever the setters stored.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import org.json.JSONObject;
import security.pin.PinEncryptor;

public class SearchDocsRequest extends BaseRequest {

    @SerializedName("base64Encoded")
    private String base64Encoded;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userPassword")
    private String userPassword;

    /**
     * Holds the encrypted form of the value passed to setIndexValue.
     */
    @SerializedName("indexValue")

    private String indexValue;

    @SerializedName("indexId")
    private String indexId;

    @SerializedName("dataDefName")
    private String dataDefName;

    public String getBase64Encoded() {
        return base64Encoded;
    }

    public String getDataDefName() {
        return dataDefName;
    }

    public String getIndexId() {
        return indexId;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setBase64Encoded(String base64Encoded) {
        this.base64Encoded = base64Encoded;
    }

    public void setDataDefName(String dataDefName) {
        this.dataDefName = dataDefName;
    }

    /**
     * Encrypts with the shared PinEncryptor and DeviceUtils instances, so getIndexId returns
     * cipher text.
     */
    public void setIndexId(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.indexId = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setIndexValue(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.indexValue = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
    @Override
    public String toJson() {

        // The opening text starts two nested objects, which are matched by the three closing
        // braces written after dataDefName.
        StringBuilder stringBuilder = new StringBuilder("{\"SearchDocsRequestBody\":{\"SearchDocsRequest\":{\"base64Encoded\":\"");
        stringBuilder.append(jsonText(this.base64Encoded));
        stringBuilder.append("\",\"userName\":\"");
        stringBuilder.append(jsonText(this.userName));
        stringBuilder.append("\",\"userPassword\":\"");
        stringBuilder.append(jsonText(this.userPassword));
        stringBuilder.append("\",\"indexValue\":\"");
        stringBuilder.append(jsonText(this.indexValue));
        stringBuilder.append("\",\"indexId\":\"");
        stringBuilder.append(jsonText(this.indexId));
        stringBuilder.append("\",\"dataDefName\":\"");
        stringBuilder.append(jsonText(this.dataDefName));
        stringBuilder.append("\"}}}");

        return stringBuilder.toString();

    }

    /**
     * Returns the value escaped for JSON but without surrounding quotes, because the fixed text in
     * toJson already supplies them, so a\b becomes a\\b. For null it returns null as text, so an
     * unset field is sent as the string "null".
     */
    private static String jsonText(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
