package com.melveren.helper.biometric;

/**
 * this is to intimate a client whether authentication is success,
 * failure or help.
 */
public interface BioMetricListener {

    default void onBioMetricSuccess() {
    }

    default void onBioMetricFailure() {

    }

    default void onBioMetricHelp(String help) {

    }

    default void onBioMetricStop() {


    }

    default void onBioMetricError() {

    }
}
