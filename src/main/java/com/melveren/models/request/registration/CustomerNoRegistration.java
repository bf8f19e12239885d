package com.melveren.models.request.registration;

/** What the user enters to register with their customer number (CIF), and this device's id. */
public class CustomerNoRegistration {
    private final String vCif;
    private final String deviceId;

    public CustomerNoRegistration(String vCif, String deviceId) {
        this.vCif = vCif;
        this.deviceId = deviceId;
    }

    public String getvCif() {
        return vCif;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
