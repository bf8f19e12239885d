package com.melveren.utils.utils.session;

import android.app.Activity;

/**
 * Keeps the card-SDK session alive while the user works: each middleware call restarts the session
 * countdown (SessionValidateTimer) for the current screen; the last touch time is kept.
 */
public final class SessionHelper {
    /** Length of a middleware session without calls. */
    public static final long SESSION_MILLIS = 5 * 60 * 1000L;
    private static SessionHelper instance;
    private long touchTime;

    public static SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    public long getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(long touchTime) {
        this.touchTime = touchTime;
    }

    /** Restarts the countdown with the listener and screen of the running one. */
    public void extendSession(Activity activity) {
        SessionValidateTimer old = SessionValidateTimer.instance;
        SessionListener listener = old == null ? null : old.getSessionListener();
        SessionValidateTimer timer = SessionValidateTimer.newInstance(SESSION_MILLIS);
        timer.setActivity(activity);
        timer.setSessionListener(listener);
        if (activity != null && listener != null) {
            timer.start();
        }
    }
}
