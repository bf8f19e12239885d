package com.melveren.utils.utils.session;

import android.content.Context;

/** Callbacks of the card-SDK session countdown (SessionValidateTimer). */
public interface SessionListener {
    void onSessionTimeAboutToEnd(Context context, long millisLeft);

    void onSessionTimeOver(Context context);

    void onTickerTick(Context context, long millisLeft);
}
