/*
 * Counts a session window down one second at a time and reports progress to a SessionListener
 * bound to an Activity. One shared instance sits in a static field: getInstance() creates it
 * lazily, and newInstance() cancels it and replaces it with one of a new length. Each tick reports
 * the time left and, near the end, a warning. Finishing reports the timeout once and unbinds the
 * listener.
 */
package com.melveren.utils.utils.session;

import android.app.Activity;
import android.os.CountDownTimer;

public class SessionValidateTimer extends CountDownTimer {

    public Activity activity;
    public SessionListener sessionListener = null;
    public static SessionValidateTimer instance;

    public SessionValidateTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    public static SessionValidateTimer getInstance() {
        if (instance == null) {
            // The default window is 180 * 1000 = 180000 ms, or three minutes. A timer that already
            // exists is returned unchanged, whatever its length.
            instance = new SessionValidateTimer(180 * 1000);
        }
        return instance;
    }

    public static SessionValidateTimer newInstance(long millisInFuture) {
        if (instance != null){
            instance.cancel();
        }
        instance = null;
        instance = new SessionValidateTimer(millisInFuture);
        return instance;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (sessionListener != null && activity != null) {
            sessionListener.onTickerTick(activity, millisUntilFinished);
            // With 180000 ms, this fires on every tick once 30000 ms or less remain, so roughly
            // during the last 30 seconds.
            if (millisUntilFinished <= 30 * 1000) {
                sessionListener.onSessionTimeAboutToEnd(activity, millisUntilFinished);
            }
        } else {
            // A tick with no listener or no activity cancels the countdown, so set both before
            // calling start().
            this.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (sessionListener != null) {
            sessionListener.onSessionTimeOver(activity);
        }
        // Clearing the listener so the ticker stops next time unless it is set again
        sessionListener = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SessionListener getSessionListener() {
        return sessionListener;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }
}
