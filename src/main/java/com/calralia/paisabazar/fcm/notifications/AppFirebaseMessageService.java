/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived logs the sender
 * and ignores uninstall-tracking pushes. It hands a non-empty data payload to
 * FcmNotificationRouter, but only when a bureau customer id is stored, and logs anything thrown
 * while routing. onNewToken forwards the token to AppsFlyer, refills the shared UserDetailModel
 * from stored preferences for a known customer, and saves the token.
 */
package com.calralia.paisabazar.fcm.notifications;

import android.text.TextUtils;

import app.session.prefs.UserPrefs;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalsania.main.base.Models.UserDetailModel;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;

public class AppFirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Object[] logArray = {"From: " + message.a.getString("from")};
        Logger.logTreeBroadcaster.log(AppFirebaseMessageService.class.getSimpleName(), logArray);
        // Uninstall-tracking messages are not routed.
        if(message.getData().containsKey("af-uinstall-tracking"))
        {
            return;
        }
        try {
            if (message.getData().size() > 0) {
                // Without a stored bureau customer id, data pushes are dropped with no log entry.
                if (!TextUtils.isEmpty(AppPrefs.INSTANCE.getBureauCustomerId())) {
                    FcmNotificationRouter fcmNotificationRouter =
                            new FcmNotificationRouter(AppFirebaseMessageService.this, message.getData());
                    fcmNotificationRouter.route();
                }
            }
        } catch (Throwable e) {
            logArray = new Object[]{"Error parsing FCM message", e};
            Logger.logTreeBroadcaster.log(AppFirebaseMessageService.class.getSimpleName(), logArray);
        }
    }

    /**
     * Called with a new FCM token: marks user details and token for upload again
     * and stores the token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only whether the token is null is logged, never its value.
        Object[] logArray = new Object[]{token == null ? "null" : "<redacted>"};
        Logger.logTreeBroadcaster.log("onNewToken token >>> ", logArray);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(),token);

        // Upload flags are reset and the model refilled only for a non-null token and a non-empty
        // stored customer id.
        if (token != null && !UserPrefs.getCustomerId(this).equalsIgnoreCase("")) {
            PreferenceUtils.putBoolean(this, "pb_user_detail_uploaded", false);
            PreferenceUtils.putBoolean(this, "IS_FCM_TOKEN_UPLOADED", false);
            UserDetailModel instance = UserDetailModel.getInstance();
            instance.setCusomerId(UserPrefs.getCustomerId(this));
            instance.setMobile(UserPrefs.getMobile(this));
            instance.setFirstName(UserPrefs.getFirstName(this));
            instance.setLastName("");
            // The two address lines are joined by one space, so two empty lines give " ".
            instance.setAddress(UserPrefs.getPreferences(this).getString("user_address_line_1", "") + " " + UserPrefs.getPreferences(this).getString("user_address_line_2", ""));
            instance.setDob(UserPrefs.getDob(this));
            instance.setEmail(UserPrefs.getEmail(this));
            instance.setPincode(UserPrefs.getPincode(this));
            instance.setAadhar("");
            instance.setPan(UserPrefs.getPan(this));
        }
        // The token is stored even when it is null or no customer id is known.
        UserPrefs.putString(getApplicationContext(), "fcm_token", token);
    }

}
