/*
 * A ResponseCallback whose three handlers all do nothing, for calls whose success, error and
 * server-error results can be ignored.
 */
package com.melveTix.reactNative.rnmodules;

import callback.ResponseCallback;

public final class NoOpActivityCallback implements ResponseCallback {
    @Override
    public void handleResponse(Object o, Object o1, String s) {
    }

    @Override
    public void handleErrorMessage(Object o, Object o1, String s) {
    }

    @Override
    public void handleServerError(Object o, Object o1, String s) {
    }
}
