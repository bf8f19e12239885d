/*
 * Wraps fingerprint checks and authentication behind one process-wide instance. isEnabled requires
 * hardware, permission, a secure lock screen and enrolled fingerprints. start hands the
 * FingerprintManager to a FingerprintHandler, which relays results to the listener. stop cancels
 * that handler and clears the shared instance, so the next getInstance call builds a fresh one.
 */
package com.melveren.helper.biometric;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.melveren.presenter.LoginPresenter;

import compat.ColorCompat;

/**
 * this is helper class to help a client to call the actual invocation
 */
public class BioMetricHelper {

    private Context context;
    private FingerprintManager fingerprintManager;
    private FingerprintHandler fingerprintHandler;
    private KeyguardManager keyguardManager;
    private static BioMetricHelper bioMetricHelper;

    /**
     * The context and listener are used only on first creation; later calls return the existing
     * instance with its original listener until stop clears it.
     */
    public static BioMetricHelper getInstance(Context context, BioMetricListener listener) {
        if (bioMetricHelper == null) {
            bioMetricHelper = new BioMetricHelper(context.getApplicationContext(), listener);
        }
        return bioMetricHelper;
    }

    public boolean isEnabled() {

        // The checks short-circuit from left to right, so once one fails the later services are
        // not queried.
        if (isVersionSupported() && isFingerPrintHardwareAvailable() && isPermissionGranted()
                && isSecured() && isFingerPrintEnrolled()) {
            return true;
        }
        return false;
    }

    public BioMetricHelper(Context context, BioMetricListener listener) {
        this.context = context;
        // getSystemService may return null here; the enrolled and hardware checks then report
        // false instead of calling it.
        fingerprintManager = (FingerprintManager) context.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintHandler = new FingerprintHandler(context.getApplicationContext(), listener);
        keyguardManager = (KeyguardManager)context.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean isFingerPrintEnrolled() {

        return fingerprintManager != null && isVersionSupported() && fingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isFingerPrintHardwareAvailable() {
        return fingerprintManager != null && isVersionSupported() && fingerprintManager.isHardwareDetected();
    }

    public void setLoginPresenter(LoginPresenter loginPresenter) {

        if (fingerprintHandler != null) {
            fingerprintHandler.setLoginPresenter(loginPresenter);
        }
    }

    public void start() {
        if (!isVersionSupported()) return;
        if (fingerprintHandler != null) {
            fingerprintHandler.start(fingerprintManager);
        }
    }


    /**
     * After stop, this instance's handler is null and start on it does nothing, so callers must
     * fetch a new instance through getInstance.
     */
    public void stop() {
        if (!isVersionSupported()) return;
        if (fingerprintHandler != null) {
            fingerprintHandler.stop();
            fingerprintHandler = null;
            bioMetricHelper = null;
        }
    }



    public boolean isPermissionGranted() {
        return ColorCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isSecured() {
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * Always true, so the version guards in start, stop and the checks never block anything.
     */
    public boolean isVersionSupported() {
        return true;
    }

}
