/*
 * Routes a "broadcast_launch_activity" broadcast by its "activity_name" extra. For "credit_card"
 * it copies the intent's extras into a bundle tagged with a previous screen and a stack name, and
 * passes it to the React Native launcher. For "mutual_fund" it may show a loading dialog, then
 * sends a user-status request through a client built with fixed headers and base URL. The
 * permission helper is the request's listener. Any other action or name is ignored.
 */
package com.jalsania.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import launcher.ReactNativeLauncher;
import app.ui.loading.LoadingDialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiClientFactory;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.model.MFAlphaUserStatus;
import com.calralia.base.util.MfAlphaUserPermissionHelper;

import java.util.HashMap;

/**
 * Broadcast receiver class which receives broadcast intent to launch the
 * next activity.
 */
public class PaisatrackerActivityIntentBroadcastReceiver
    extends BroadcastReceiver {

  /**
   * Copies every extra first and then writes the two navigation keys, so an incoming extra with
   * either key is overwritten. A null extras bundle yields only those two keys.
   */
  private static Bundle getNavigationBundle(final Intent intent) {
    final Bundle bundle = new Bundle();
    final Bundle extras = intent.getExtras();
    if (extras != null) {
      bundle.putAll(extras);
    }
    bundle.putString("previousScreen", "PaisaTrackerHomePage");
    bundle.putString("REACT_NATIVE_STACK_NAME", "credit_card");
    return  bundle;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // The constant is on the left of equals, so a null action just fails the check.
    if ("broadcast_launch_activity".equals(intent.getAction())) {
      final String activityName = intent.getStringExtra("activity_name");
      if (activityName.equals("credit_card")) {
        final Bundle bundle = getNavigationBundle(intent);
        ReactNativeLauncher.launch(context, bundle);
      } else if (activityName.equals("mutual_fund")) {
        // The helper supplies the request's context and default parameters and is passed as its
        // listener, so the user-status result is handled there and not in this receiver.
        MfAlphaUserPermissionHelper userStatusHelper = new MfAlphaUserPermissionHelper(context);
        userStatusHelper.utmTitle = "";
        // The loading dialog is shown only when the receiver got an Activity context; any other
        // context skips it.
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          LoadingDialog.controller.showWithMessage(activity, false, "");
        }
        HashMap params = new HashMap<>();
        // The mobile number is read from prefs each time the broadcast arrives, not cached.
        params.put("mobile", AppPrefs.instance.getUserMobile());
        params.put("source", "mf");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-sync-mfv1-dp", "0");
        // The generic type MFAlphaUserStatus is the declared response type; the relative path is
        // joined to the base URL given to the client below.
        ApiRequest<MFAlphaUserStatus> apiRequest = new ApiRequest<>(userStatusHelper.context,
            "user-status/allowed-flows/", userStatusHelper, params, userStatusHelper.getDefaultParams(), params,
            MFAlphaUserStatus.class, false);
        ReactApplicationContext reactContext = MainApplication.reactContext;
        // The call goes through a client built with the headers above against the fixed
        // mutual-fund base URL.
        ApiClientFactory.create(headers, "https://mf.service.example/SF/api/v1/")
            .handleRequest(apiRequest);
      }
    }
  }
}
