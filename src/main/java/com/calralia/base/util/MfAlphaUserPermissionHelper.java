/*
 * Handles the reply to a mutual fund allowed-flows request and routes the user from it.
 * handleResponse saves two alpha flags, then picks the permission that matches the request tag,
 * and on a 200 status hands it to navigateAllowedFlow; handleServerError sends false for the same
 * tag. navigateAllowedFlow saves the eligibility flag, builds a Bundle of the user's stored
 * profile for the tag's journey, and then either launches the React Native screen, restarts on
 * HomeActivity or shows a support snackbar. The caller sets utmTitle before a lumpsum reply
 * arrives, because that branch calls equals on it.
 */
package com.calralia.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.module.home.view.activity.HomeActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.calralia.base.model.MFAlphaUserStatus;

import com.pb.core.base.fragments.instanceBuilder.FragmentArgs;
import launcher.ReactNativeLauncher;
import callback.ResponseCallback;
import app.session.prefs.UserPrefs;
import app.ui.loading.LoadingDialog;

import java.util.HashMap;

/**
 * Receives the network callbacks itself, so one instance serves as the callback for one request
 * and holds that request's context and utmTitle.
 */
public class MfAlphaUserPermissionHelper implements ResponseCallback {

    /**
     * Used for preferences, launching screens and snackbars; the HeroBannerMF branches cast it to
     * Activity, so it must be an Activity there.
     */
    public Context context;
    /**
     * Set directly by the caller; read only in the lumpsum branch, where it must be non-null.
     */
    public String utmTitle;

    public MfAlphaUserPermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new mutable map on each call, with the single entry show_progress set to "false",
     * so a caller can add request parameters without touching a shared map.
     */
    public final HashMap getDefaultParams() {
        return new HashMap<>(java.util.Collections.singletonMap("show_progress", "false"));
    }

    @Override
    public final void handleServerError(Object request, Object response, String tag) {
        // A server error counts as "not allowed" and follows the same tag routing, so the user
        // still sees the denied outcome.
        navigateAllowedFlow(Boolean.FALSE, tag);
    }

    @Override
    public final void handleResponse(Object request, Object response, String tag) {
        // Hides the loading dialog before any branching, so it is closed even when the status is
        // not 200 or the tag is unknown.
        LoadingDialog.dismissLoading();
        Boolean isAllowed;
        MFAlphaUserStatus mfAlphaUserStatus = (MFAlphaUserStatus) response;
        // Both alpha flags are written from every reply, whatever its tag or status; the lumpsum
        // branch of navigateAllowedFlow reads IS_LUMP_SUM_ALPHA back.
        PreferenceUtils.putBoolean(context, "IS_DEPOSIT_PLUS_ALPHA", mfAlphaUserStatus.getData().getDEPOSITPLUS());
        PreferenceUtils.putBoolean(context, "IS_LUMP_SUM_ALPHA", mfAlphaUserStatus.getData().getLUMPSUM());


        // Each case string must match the tag checks in navigateAllowedFlow exactly; an unknown
        // tag, or a status other than 200, stores the flags but does not navigate.
        switch (tag) {
            case "dp_user-status/allowed-flows/":
                if (mfAlphaUserStatus.getStatus() == 200) {
                    isAllowed = mfAlphaUserStatus.getData().getDEPOSIT_PLUS_PERM();
                    navigateAllowedFlow(isAllowed, tag);
                }
                break;
            case "user-status/allowed-flows/":
                if (mfAlphaUserStatus.getStatus() == 200) {
                    isAllowed = mfAlphaUserStatus.getData().getLUMPSUM_PERM();
                    navigateAllowedFlow(isAllowed, tag);
                }
                break;
            case "ts_user-status/allowed-flows/":
                if (mfAlphaUserStatus.getStatus() == 200) {
                    // The tax-saving tag reads the same deposit-plus permission field as the first
                    // case.
                    isAllowed = mfAlphaUserStatus.getData().getDEPOSIT_PLUS_PERM();
                    navigateAllowedFlow(isAllowed, tag);
                }
                break;

        }
    }

    /**
     * isAllowed is unboxed by the if checks, so it must not be null; the tag picks the journey and
     * each branch builds its own Bundle.
     */
    public final void navigateAllowedFlow(Boolean isAllowed, String tag) {
        // Saved before any branch runs, so the flag is recorded even when only a snackbar follows.
        PreferenceUtils.putBoolean(context, "IS_ELIGIBLE_FOR_NEW_MF_JOURNEY", isAllowed);
        if (tag.equals("dp_user-status/allowed-flows/")) {
            Bundle bundle = FragmentArgs.of("REACT_NATIVE_STACK_NAME", "mutual_fund");
            bundle.putString("user_mob_num", UserPrefs.getMobileNumber(context));
            bundle.putString("userEmail", UserPrefs.getEmail(context));
            bundle.putString("userPan", UserPrefs.getPan(context));
            bundle.putString("userDob", UserPrefs.getDob(context));
            bundle.putString("USER_NAME", UserPrefs.getName(context));
            bundle.putString("LIQUID_SCHEME_NAME", "ICICI-Prudential-Liquid-Fund-Direct-Plan-Growth");
            bundle.putBoolean("IS_FOR_LIQUID", true);
            bundle.putString("journey", "deposit-plus");
            if (isAllowed) {
                ReactNativeLauncher.launch(context, bundle);
            } else {
                MessageUtils.showSnackbarLong(this.context, "Please Contact Customer Support.");
            }
        } else if (tag.equals("user-status/allowed-flows/")) {
            Bundle bundle = FragmentArgs.of("REACT_NATIVE_STACK_NAME", "mutual_fund");
            bundle.putString("user_mob_num", UserPrefs.getMobileNumber(context));
            bundle.putString("userEmail", UserPrefs.getEmail(context));
            bundle.putString("userPan", UserPrefs.getPan(context));
            bundle.putString("userDob", UserPrefs.getDob(context));
            bundle.putString("USER_NAME", UserPrefs.getName(context));
            bundle.putString("journey", "lumpsum");
            // Lumpsum launches only when the server permission and the stored alpha flag are both
            // true; allowed but not alpha matches neither branch, so nothing happens.
            if (isAllowed && PreferenceUtils.getBoolean2(context, "IS_LUMP_SUM_ALPHA")) {
                bundle.putString("previousScreen", "homePage");
                bundle.putString("UTM_TITLE", utmTitle);
                // For the hero banner, HomeActivity and the React Native screen are started
                // together as one stack, and the current Activity is finished, so Back from the
                // new screen lands on home.
                if (utmTitle.equals("HeroBannerMF"))
                {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    Intent nativeIntent = new Intent(context, PbReactNativeEntryActivity.class);
                    Intent[] intents = {homeIntent, nativeIntent};
                    nativeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the React Native intent carries the bundle; the home intent has no
                    // extras.
                    nativeIntent.putExtras(bundle);
                    context.startActivities(intents);
                    ((Activity) context).finish();
                }
                else {
                    ReactNativeLauncher.launch(context, bundle);
                }
            } else if (!isAllowed) {
                if (utmTitle.equals("HeroBannerMF")) {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    bundle.putString("UTM_SOURCE_CREATE_LEAD", "app_android");
                    bundle.putString("UTM_TERM_CREATE_LEAD", utmTitle);
                    Intent[] intents = {homeIntent};
                    context.startActivities(intents);
                    ((Activity) context).finish();
                } else {
                    bundle.putString("UTM_SOURCE_CREATE_LEAD", "app_android");
                    bundle.putString("UTM_TERM_CREATE_LEAD", utmTitle);
                    MessageUtils.showSnackbarLong(this.context, "Please Contact Customer Support.");
                }
            }
        } else if (tag.equals("ts_user-status/allowed-flows/")) {
            Bundle bundle = FragmentArgs.of("REACT_NATIVE_STACK_NAME", "mutual_fund");
            bundle.putString("user_mob_num", UserPrefs.getMobileNumber(context));
            bundle.putString("userEmail", UserPrefs.getEmail(context));
            bundle.putString("userPan", UserPrefs.getPan(context));
            bundle.putString("userDob", UserPrefs.getDob(context));
            bundle.putString("USER_NAME", UserPrefs.getName(context));
            // Tax saving is marked by this flag and previousScreen rather than by a journey
            // string.
            bundle.putBoolean("IS_FOR_TAX_SAVING", true);
            bundle.putString("previousScreen", "homePage");
            if (isAllowed) {
                ReactNativeLauncher.launch(context, bundle);
            } else {
                MessageUtils.showSnackbarLong(this.context, "Please Contact Customer Support.");
            }
        }
    }

    /**
     * Does nothing, so this callback shows no message, does not navigate and leaves the loading
     * dialog as it is.
     */
    @Override
    public final void handleErrorMessage(Object request, Object response, String tag) {

    }
}
