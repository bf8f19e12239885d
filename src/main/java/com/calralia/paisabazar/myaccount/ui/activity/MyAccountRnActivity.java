/*
 * Hosts a React Native screen. onCreate shows a loading dialog, copies the intent extras and adds
 * the app version, user profile fields from UserPrefs, the home-journey visit id and fixed utm
 * values. It then starts the "Jalsania" component in a PbReactView using the application's session
 * manager. Lifecycle, back and menu-key events are forwarded to that manager, and the loading
 * dialog is dismissed when the React view reports an added child view.
 */
package com.calralia.paisabazar.myaccount.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalsania.main.base.utils.AppInfoProvider;
import com.pb.core.models.AppJourneys;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.reactNative.PbReactView;
import com.calralia.base.activity.BaseActivity;

import app.ui.loading.LoadingDialog;
import app.session.prefs.UserPrefs;
import host.DigitalGoldController;

public class MyAccountRnActivity extends BaseActivity implements PbReactView.PbReactViewListener {

    public PbReactView reactView;
    public DigitalGoldController reactManager;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog.controller.showWithMessage(this, false, "");
        Bundle bundle = getIntent().getExtras();
        String componentType = getIntent().getStringExtra("COMPONENT_TYPE");
        // A launch with no extras still gets a fresh bundle, so the user and tracking fields can
        // be added.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String appVersion = AppInfoProvider.getAppVersion(getApplicationContext());
        bundle.putString("COMPONENT_TYPE", componentType);
        bundle.putString("appVersion", appVersion);
        bundle.putString("email", UserPrefs.getEmail(getApplicationContext()));
        bundle.putString("customer_name", UserPrefs.getCustomerName(getApplicationContext()));
        bundle.putString("dob", UserPrefs.getDob(this));
        bundle.putString("mobile_number", UserPrefs.getMobileNumber(this));
        bundle.putString("customerId", UserPrefs.getPreference(this, "bureau_customer_id"));
        bundle.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        bundle.putString("utm_title", "app_android");
        bundle.putString("utm_medium", "app_android");
        bundle.putString("utm_campaign", "app_android");

        reactView = new PbReactView(this, this);
        reactManager = ((MainApplication) getApplication()).getSessionManager();
        // The manager must be fetched before startApplication, and the view is set as content only
        // after the app has started.
        reactView.startApplication(reactManager, "Jalsania", bundle);
        setContentView(reactView);
    }

    @Override public final void onResume() {
        super.onResume();
        if (reactManager != null) reactManager.onHostResume(this, this);
    }

    @Override public final void onPause() {
        super.onPause();
        if (reactManager != null) reactManager.onHostPause(this);
    }

    /**
     * The host is told of destruction before the React application is unmounted from the view.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if (reactManager != null) reactManager.onHostDestroy(this);
        if (reactView != null) reactView.unmountReactApplication();
    }

    /**
     * Back is sent to the React side first whenever a manager exists. onReactBackPressed then
     * performs the activity's default back handling.
     */
    @Override public final void onBackPressed() {
        if (reactManager != null) reactManager.onBackPressed();
        else super.onBackPressed();
    }

    /**
     * The menu key opens the React Native developer options dialog; other keys fall through to the
     * default handling.
     */
    @Override public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (reactManager != null)) {
            reactManager.showDevOptionsDialog();
            return true;
        } else return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onReactBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onChildViewAdded() {
        LoadingDialog.dismissLoading();
    }
}
