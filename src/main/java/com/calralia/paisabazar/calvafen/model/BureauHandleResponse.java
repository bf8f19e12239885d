/*
 * Runs a two-step login. An SSO authorize result reaches onResponse, and onAuthorization saves its
 * tokens in SsoPrefs and asks a BureauController to log in with the stored authorization code.
 * That controller is given this same object as its callback. For the "visitor/ssoLogin" tag, a
 * success stores the bureau access token and its expiry in AppPrefs and then sends a local
 * "BUREAU_ACCESS_TOKEN_FETCHED" broadcast, while errors for that tag are only logged. Other tags
 * and response types are ignored.
 */
package com.calralia.paisabazar.calvafen.model;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bureau.controller.BureauController;
import callback.ResponseCallback;
import com.pb.core.sso.models.response.Authorization;
import com.pb.core.sso.models.response.SSOResponse;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;

import app.sso.SsoCallback;

import app.sso2.SsoPrefs;

public class BureauHandleResponse implements ResponseCallback, SsoCallback {

    /**
     * Needed both to build the BureauController and to reach the LocalBroadcastManager.
     */
    private Context context;

    public BureauHandleResponse(Context context) {
        this.context = context;
    }

    @Override
    public void handleErrorMessage(Object o, Object o1, String s) {
        // The second argument is logged through toString, so it must be non-null whenever this tag
        // arrives.
        if ("visitor/ssoLogin".equals(s)) {
            Logger.INSTANCE.getLogTreeBroadcaster().info(o1.toString());
        }
    }

    @Override
    public void handleResponse(Object o, Object o1, String s) {

        if ("visitor/ssoLogin".equals(s)) {

            // The payload must be an SsoProductLoginResponse for this tag, or the cast throws
            // ClassCastException before anything is stored.
            SsoProductLoginResponse.SSOProductLogin ssoProductLogin = ((SsoProductLoginResponse) o1).response;
            final AppPrefs instance = AppPrefs.INSTANCE;
            instance.setBureauAuthCodeExpiryTimeStr(ssoProductLogin.accessTokenExpiresAt);
            instance.setBureauAuthCode(ssoProductLogin.accessToken);

            // The broadcast goes out only after both AppPrefs values are written, so a receiver
            // that reads AppPrefs on this intent sees the new token and expiry.
            Intent intent = new Intent("BUREAU_ACCESS_TOKEN_FETCHED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            Logger.INSTANCE.getLogTreeBroadcaster().info(o1.toString());
        }
    }

    @Override
    public void handleServerError(Object o, Object o1, String s) {
        if ("visitor/ssoLogin".equals(s)) {
            Logger.INSTANCE.getLogTreeBroadcaster().info(o1.toString());
        }
    }

    @Override
    public void onResponse(SSOResponse response) {
        if ("/SSOSP/api/v1/oauth/authorize".equals(response.type)) {
            onAuthorization(response.response);
        }
    }

    // Stores the SSO authorization and exchanges its code for a bureau access token
    public void onAuthorization(Object objectResponse) {

        // A null payload is dropped silently, with nothing stored, logged or requested.
        if (objectResponse == null) return;

        VisitData response = ((VisitData) objectResponse);

        // A false status stores nothing and starts no bureau login.
        if (response.status) {

            Authorization authorization = response.response;
            SsoPrefs ssoPrefs = SsoPrefs.INSTANCE;

            ssoPrefs.setGlssToken(authorization.getGlssToken());
            ssoPrefs.setGlssTokenExpireAt(authorization.getGlssTokenExpireAt());
            ssoPrefs.setAuthorizationCode(authorization.getAuthorizationCode());
            ssoPrefs.setExpireAt(authorization.getExpireAt());
            ssoPrefs.setState(authorization.getState());

            // The controller receives this object as its callback, so whatever it reports can only
            // reach the handler methods defined here.
            BureauController controller = new BureauController(context, this);
            // The code passed on is read back from SsoPrefs right after being saved there from
            // this same authorization.
            controller.ssoCalvaFenLogin(ssoPrefs.getAuthorizationCode());
        }
    }

    @Override
    public void onFailure(SSOResponse response) {
        if ("/SSOSP/api/v1/oauth/authorize".equals(response.type)) {
            Logger.INSTANCE.getLogTreeBroadcaster().info(response.toString());
        }
    }

    /**
     * These one-argument overloads ignore their argument and do nothing.
     */
    public void handleErrorMessage(Object o) {}

    public void handleResponse(Object o) {}

    public void handleServerError(Object o) {}
}
