package browser;

import android.net.Uri;
import android.os.Bundle;

import app.customtabs.CustomTabsCallback;

/**
 * The session side of the custom-tabs callback binder: CustomTabsCallbackStub hands each incoming
 * transaction to these methods.
 */
public abstract class SessionCallbackStub extends CustomTabsCallback.CustomTabsCallbackStub {
    public abstract void onEvent(int navigationEvent, Bundle extras);

    public abstract void onNamedEvent(String callbackName, Bundle args);

    public abstract void onUriResult(int relation, Uri requestedOrigin, boolean result, Bundle extras);

    public abstract void onNamedEventWithResult(String callbackName, Bundle args);
}
