/*
 * Hosts a React Native screen for the digital gold flow. onCreate shows a loading dialog, then
 * builds a launch bundle from intent extras, stored user preferences, remote config and SSO
 * values. It starts the React app in a PbReactView and makes that view the content. The dialog is
 * dismissed when the view reports an added child. Lifecycle events, activity results, the menu key
 * and back presses go to a controller taken from the application's session manager. The React side
 * calls onReactBackPressed to perform the actual back navigation.
 */
package com.calralia.paisabazar.digitalgold;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.pb.core.models.AppJourneys;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.jalsania.main.base.utils.AppInfoProvider;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.reactNative.PbReactView;
import com.calralia.base.activity.BaseActivity;
import host.DigitalGoldController;
import imagepicker.callbacks.PickerResultCallback;
import app.ui.loading.LoadingDialog;
import com.facebook.react.modules.core.PermissionListener;
import app.session.prefs.UserPrefs;
import app.sso2.SsoPrefs;

public class DigitalGoldRnActivity extends BaseActivity implements
        PbReactView.PbReactViewListener,
        PickerResultCallback {

    public PermissionListener permissionHandler;
    public DigitalGoldController goldController;
    public PbReactView reactView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LoadingDialog.controller.showWithMessage(this,false,"");

        Bundle bundle = getIntent().getExtras();
        // Starting without extras still yields a bundle, so the keys below are always set and any
        // extras from the launching intent travel alongside them.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("COMPONENT_TYPE", "digital_gold");
        int cityId = 0;
        String city = "";
        // A stored id of 0 and the default are the same, so cityId stays 0 when none is saved.
        if (UserPrefs.getCityId(this) != 0) {
            cityId = UserPrefs.getCityId(this);
        }
        // Take the first non-empty city in order of preference
        if (!TextUtils.isEmpty(UserPrefs.getPrimaryCity(getApplicationContext()))) {
            city = UserPrefs.getPrimaryCity(getApplicationContext());
        }else if (!TextUtils.isEmpty(UserPrefs.getSecondaryCity(getApplicationContext()))) {
            city = UserPrefs.getSecondaryCity(getApplicationContext());
        }else  if (!TextUtils.isEmpty(UserPrefs.getTertiaryCity(getApplicationContext()))) {
            city = UserPrefs.getTertiaryCity(getApplicationContext());
        }
        bundle.putString("appVersion", AppInfoProvider.getAppVersion(getApplicationContext()));
        // city stays an empty string when none of the three preferences is set.
        bundle.putString("city", city);
        bundle.putInt("city_id", cityId);
        bundle.putString("email", UserPrefs.getEmail(getApplicationContext()));
        bundle.putString("customer_name", UserPrefs.getCustomerName(getApplicationContext()));
        bundle.putString("dob", UserPrefs.getDob(this));
        bundle.putString("mobile_number", UserPrefs.getMobileNumber(this));

        bundle.putString("customerId", UserPrefs.getString(this, "bureau_customer_id"));
        // The visit id is looked up under the HOME journey.
        bundle.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        bundle.putString("DIGITAL_GOLD_CLIENT_ID_KEY", "a09sSjJvSjlLbEoydWE5QkFWN1JacmdDcDVvR0Nua1o=");
        bundle.putString("gold_login_token", UserPrefs.getString(this, "gold_login_token"));
        bundle.putBoolean("isDigitalGoldScreenVisited", UserPrefs.getBoolean(this, "isDigitalGoldScreenVisited"));
        bundle.putString("utm_title", "app_android");
        bundle.putString("utm_medium", "app_android");
        bundle.putString("utm_campaign", "app_android");
        bundle.putBoolean("show_caratlane_banner", AppRemoteConfig.INSTANCE.getShowCaratlaneBanner());
        bundle.putString("env", "release");

        // SSO is always switched on, and the authorization code and token read next are sent with
        // it.
        bundle.putBoolean("useSSO",true);

        SsoPrefs ssoPrefs = SsoPrefs.INSTANCE;
        bundle.putString("dgSSOAuthCode", ssoPrefs.getAuthorizationCode());
        bundle.putString("glssToken", ssoPrefs.getGlssToken());

        // The activity acts as both context and listener, which is how onChildViewAdded and
        // onReactBackPressed get called.
        reactView = new PbReactView(this, this);
        // The controller must be obtained here, before startApplication, because it is passed into
        // the React app's start.
        goldController = ((MainApplication) getApplication()).getSessionManager();
        reactView.startApplication(goldController, "Jalsania", bundle);
        setContentView(reactView);

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (goldController != null) {
            goldController.onPause(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (goldController != null) {
            goldController.onResume(this, this);
        }
    }




    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the controller after the base class has handled them.
        goldController.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onResult(@NonNull PermissionListener handler) {
        // Keeps the listener handed over from the React side, so the next permission result can be
        // delivered to it.
        permissionHandler = handler;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        if (permissionHandler != null) {
            // The stored handler receives the result before the base class. Without it, a
            // permission request started from React would never get its answer.
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (goldController != null) {
            goldController.onDestroy(this);
        }

        if (reactView != null) {
            // Unmounting comes after the controller's teardown and releases the React app bound to
            // this view.
            reactView.unmountReactApplication();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the controller's developer menu and consumes the event; with no
        // controller the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (goldController != null) {
                goldController.showDevMenu();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        if (goldController != null) {
            // Back is handed to the controller first, and the React side decides whether the
            // screen should close.
            goldController.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onReactBackPressed() {
        // Calls the base implementation directly so it does not loop back through the
        // onBackPressed override above.
        super.onBackPressed();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public final void onChildViewAdded() {
        // Closes the loading dialog shown at the start of onCreate once React content appears.
        LoadingDialog.dismissLoading();
    }
}
