package com.melveTix.reactNative.rnmodules;

import androidx.biometric.BiometricPrompt;

import in.pelravex.logger.Logger;

import javax.crypto.Cipher;

/**
 * Arguments are untyped. For kind 0 they must be BiometricModule, BiometricPrompt.PromptInfo and Cipher;
 * for any other kind, Logger, String and String. A mismatch fails only at run time, with
 * ClassCastException.
 */
public final class DeferredBiometricRunnable implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * kind comes last here, after the three arguments.
     */
    public DeferredBiometricRunnable(Object f1, Object f2, Object f3, int k) {
        this.kind = k;
        this.firstArg = f1;
        this.secondArg = f2;
        this.thirdArg = f3;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0 :
                BiometricModule.deferredAuthenticateForEncrypt((BiometricModule)this.firstArg,
                        (BiometricPrompt.PromptInfo)this.secondArg,
                        (Cipher)this.thirdArg);
                break;
            default :
                ((Logger)this.firstArg).error(
                        (String)this.secondArg,
                        (String)this.thirdArg);
        }
    }
}
