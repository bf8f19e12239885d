package com.melveren.helper.common;

import android.content.Context;

import com.melveren.utils.constants.IConstants;

import java.lang.ref.WeakReference;

/** What every card-SDK presenter reports to its screen. */
public interface BaseMVPView {
    WeakReference<Context> getViewContext();

    void showProgress();

    void hideProgress();

    void genericError(IConstants.GenericError error);

    void onSSLPinningFailed();

    void onSessionExpired(String message);

    void isRooted();

    void showError(String message);
}
