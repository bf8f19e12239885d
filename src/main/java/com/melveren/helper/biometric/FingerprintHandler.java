/*
 * Adapts FingerprintManager authentication callbacks to BioMetricListener, forwarding failure,
 * help, error and success when a listener is set. start begins an authentication with a fresh
 * CancellationSignal that stop later cancels. A LoginPresenter set beforehand is asked for a
 * biometric login on the next success and then dropped.
 */
package com.melveren.helper.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.melveren.presenter.LoginPresenter;

/**
 * intermediate layer, which communicates with the {@link android.hardware.fingerprint.FingerprintManager.AuthenticationCallback}.
 */


public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Context context;
    private BioMetricListener bioMetricListener;
    /**
     * Replaced on every start, so stop only cancels the most recent authentication.
     */
    private CancellationSignal cancellationSignal;
    private LoginPresenter loginPresenter;

    public FingerprintHandler(Context context, BioMetricListener listener) {
        this.context = context;
        bioMetricListener = listener;

    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (bioMetricListener != null) {
            bioMetricListener.onBioMetricFailure();
        }
    }


    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        if (bioMetricListener != null) {
            bioMetricListener.onBioMetricHelp(helpString.toString());
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        if (bioMetricListener != null) {
            bioMetricListener.onBioMetricError();
        }
    }

    /**
     * On successful authentication, notify the listener and trigger the biometric login once.
     *
     * @param result the authentication result
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        if (bioMetricListener != null) {
            bioMetricListener.onBioMetricSuccess();
            // The presenter is nulled after one call, so a later success without a new
            // setLoginPresenter call only notifies the listener; with no listener set, no login
            // runs at all.
            if (loginPresenter != null) {
                loginPresenter.loginWithBiometric(true, "");
                loginPresenter = null;
            }
        }

    }

    public void start(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject crypto) {
        cancellationSignal = new CancellationSignal();
        // crypto may be null, which is what the one-argument start passes.
        fingerprintManager.authenticate(crypto, cancellationSignal, 0, this, null);
    }

    /**
     * Cancel the ongoing authentication.
     */

    public void stop() {
        // Does nothing when start was never called or the signal is already cancelled.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

    public void start(FingerprintManager fingerprintManager) {
        start(fingerprintManager, null);
    }

    /**
     * Must be set before authentication succeeds for the biometric login to run.
     */
    public void setLoginPresenter(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }
}
