package com.melveren.helper.common;

import com.melveren.presenter.MyDalroRex;
import com.melveren.utils.utils.DeviceUtils;
import com.brabelor.securitydroid.AESEncryptionDecryption;

import java.security.SecureRandom;

import session.AppSessionInfo;

public class BaseRequest {

    // Stores a fresh timestamp, device id, random values and derived password in the shared session info
    public BaseRequest() {

        String timeStamp = String.valueOf(System.currentTimeMillis());
        String devID = DeviceUtils.getInstance()
                .getDeviceID(MyDalroRex.getContext().getApplicationContext());
        String encryptionKey = timeStamp + devID;

        AppSessionInfo.getInstance().timeStamp = timeStamp;
        AppSessionInfo.getInstance().encryptionKey = encryptionKey;
        AppSessionInfo.getInstance().deviceId = devID;
        AppSessionInfo sessionInfo = AppSessionInfo.getInstance();
        int position = encryptionKey.length() / 2;
        sessionInfo.passwordSeed = new SecureRandom().nextInt(10);

        AppSessionInfo secondSessionInfo = AppSessionInfo.getInstance();
        int position2 = encryptionKey.length() / 2;
        secondSessionInfo.randomSeed = new SecureRandom().nextInt(10);

        String psw = AESEncryptionDecryption.createPassword(encryptionKey, AppSessionInfo.getInstance().passwordSeed);

        AppSessionInfo.getInstance().password = psw;
    }

    /** The request body as the middleware reads it; requests that write it by hand override this. */
    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }
}
