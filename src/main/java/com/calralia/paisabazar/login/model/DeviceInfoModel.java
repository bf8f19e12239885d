/*
 * Describes one customer's device and app install as a mutable bean that Gson can map to JSON.
 * Eight fields are exposed under keys equal to their own names, while the advertiser id and the
 * token hash have no annotations.
 */
package com.calralia.paisabazar.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoModel {

    @SerializedName("customerId")
    @Expose
    private String customerId;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("fcmToken")
    @Expose
    private String fcmToken;

    @SerializedName("make")
    @Expose
    private String make;

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("os")
    @Expose
    private String os;

    /**
     * Version code is held as a String, so it must be turned into text before it is set.
     */
    @SerializedName("versionCode")
    @Expose
    private String versionCode;

    @SerializedName("versionName")
    @Expose
    private String versionName;

    private String mobileAdvertiserId;
    private String fcmTokenMd5;

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getFcmTokenMd5() {
        return fcmTokenMd5;
    }

    public String getMake() {
        return make;
    }

    public String getMobileAdvertiserId() {
        return mobileAdvertiserId;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setFcmTokenMd5(String fcmTokenMd5) {
        this.fcmTokenMd5 = fcmTokenMd5;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMobileAdvertiserId(String mobileAdvertiserId) {
        this.mobileAdvertiserId = mobileAdvertiserId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
