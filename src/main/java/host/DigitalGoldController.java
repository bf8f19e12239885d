package host;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * The app's React Native session (what MainApplication.getSessionManager() returns): the RN
 * screens use it as they would the ReactInstanceManager, under the names they call. It forwards to
 * the instance manager of the app's ReactNativeHost once that exists; before, it creates it on the
 * first screen start, and back presses go to the screen's own default handler.
 */
public class DigitalGoldController {
    private final ReactNativeHost host;
    private DefaultHardwareBackBtnHandler backHandler;
    private Activity currentActivity;

    public DigitalGoldController(ReactNativeHost host) {
        this.host = host;
    }

    public ReactNativeHost getHost() {
        return host;
    }

    public boolean hasInstance() {
        return host != null && host.hasInstance();
    }

    /** Creates the instance manager if needed (the JS bundle starts loading then). */
    public ReactInstanceManager getReactInstanceManager() {
        return host == null ? null : host.getReactInstanceManager();
    }

    /** The running React context, or null while the JS side is not up. */
    public ReactContext getReactContext() {
        return hasInstance() ? host.getReactInstanceManager().getCurrentReactContext() : null;
    }

    public ReactContext getCurrentReactContext() {
        return getReactContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        currentActivity = activity;
        // An RN screen hears React's unhandled back presses through its view listener.
        if (activity instanceof com.melveTix.reactNative.PbReactView.PbReactViewListener) {
            handler = ((com.melveTix.reactNative.PbReactView.PbReactViewListener) activity)::onReactBackPressed;
        }
        backHandler = handler;
        if (host != null) {
            host.getReactInstanceManager().onHostResume(activity, handler);
        }
    }

    public void onResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        onHostResume(activity, handler);
    }

    public void onHostPause(Activity activity) {
        if (hasInstance()) {
            host.getReactInstanceManager().onHostPause(activity);
        }
    }

    public void onPause(Activity activity) {
        onHostPause(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
            backHandler = null;
        }
        if (hasInstance()) {
            host.getReactInstanceManager().onHostDestroy(activity);
        }
    }

    public void onDestroy(Activity activity) {
        onHostDestroy(activity);
    }

    public void unregister(Activity activity) {
        onHostDestroy(activity);
    }

    /** Back goes to JS when it runs; otherwise the screen's default back handling runs. */
    public void onBackPressed() {
        if (hasInstance() && host.getReactInstanceManager().getCurrentReactContext() != null) {
            host.getReactInstanceManager().onBackPressed();
        } else if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    public void handleBackPress() {
        onBackPressed();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (hasInstance()) {
            host.getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    public void showDevOptionsDialog() {
        if (hasInstance()) {
            host.getReactInstanceManager().showDevOptionsDialog();
        }
    }

    public void showDevMenu() {
        showDevOptionsDialog();
    }
}
