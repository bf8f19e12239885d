/*
 * React Native module registered as "WebView" that opens URLs from JavaScript in four ways. It can
 * use a Custom Tab with the in-app web view as fallback, the in-app web view with card or fund
 * input, a payment page whose result returns through a stored callback, or the system viewer. Each
 * method does nothing when no activity is current, except openPaymentGateway, which still stores
 * the callback. The payment result arrives through the activity event listener added in the
 * constructor, matched by request code.
 */
package com.melveTix.reactNative.rnmodules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.models.CCInput;
import com.pb.core.appWebView.models.MFInput;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.calralia.paisabazar.digitalgold.GoldPgWebActivity;

import androidx.browser.customtabs.CustomTabsIntent;

import webview.DefaultModuleHandlerFactory;

public class WebViewModule extends ReactContextBaseJavaModule {

    /**
     * This request code ties the payment activity's result back to mPaymentCallback, so it must
     * not collide with other request codes used by the same activity.
     */
    public static final int REQUEST_CODE_PAYMENT_RESPONSE = 2222;

    private ReactApplicationContext mContext;

    /**
     * Holds at most one pending callback. A second openPaymentGateway call before a result
     * replaces the first, and the first is then never invoked.
     */
    private Callback mPaymentCallback;

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // resultCode is not inspected. Any payment result that reaches this listener while a
            // callback is stored is passed to it.
            if (requestCode == REQUEST_CODE_PAYMENT_RESPONSE && mPaymentCallback != null) {
                // With data present, the callback gets the "data" extra, which may be null.
                // Without data, it is invoked with no arguments.
                if (data != null) {
                    String result = data.getStringExtra("data");
                    mPaymentCallback.invoke(result);
                } else {
                    mPaymentCallback.invoke();
                }
                // a JS callback takes one invocation
                mPaymentCallback = null;
            }
        }
    };

    public WebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        // The listener is added once per module instance, so activity results on this React
        // context pass through it.
        this.mContext.addActivityEventListener(mActivityEventListener);
    }

    @Override
    public String getName() {
        return "WebView";
    }

    @ReactMethod
    public void open(String url) {
        if (getCurrentActivity() != null) {
            Activity activity = getCurrentActivity();

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(activity.getResources().getColor(2131099785));
            builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), 2131232492));
            builder.setStartAnimations(activity, com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left);
            builder.setExitAnimations(activity, com.calralia.paisabazar.R.anim.slide_in_left, com.calralia.paisabazar.R.anim.slide_out_right);
            builder.addDefaultShareMenuItem();

            // The fallback lambda opens the same url string in AppWebViewActivity, and the helper
            // decides when it runs.
            CustomTabHelper.openCustomTab(
                    activity, // Activity
                    builder.build(),
                    Uri.parse(url), // Uri
                    (a, uri) -> activity.startActivity(new Intent(activity, AppWebViewActivity.class).putExtra("URL", url))); // fallback: the in-app web view
        }
    }

    @ReactMethod
    public void openForCC(String url, String extra) {
        if (getCurrentActivity() != null) {
            // The companion builder is cast to DefaultModuleHandlerFactory to reach setUrl and the
            // input setters. extra is passed as is into CCInput.
            DefaultModuleHandlerFactory builder = (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
            builder.setUrl(url);
            builder.setCcInput(new CCInput(extra)).launch(getCurrentActivity());
        }
    }

    @ReactMethod
    public void openForMF(String url, String extra) {
        if (getCurrentActivity() != null) {
            DefaultModuleHandlerFactory builder = (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
            builder.setUrl(url);
            // For funds, extra goes through setData on the builder chain rather than into the
            // input's constructor.
            builder.setMfInput(new MFInput()).setData(extra).launch(getCurrentActivity());
        }
    }

    @ReactMethod
    public void openPaymentGateway(String url, Callback callback) {
        // Stored before the activity check, so with no current activity the callback is kept and
        // can be invoked by a later payment result.
        mPaymentCallback = callback;
        if (getCurrentActivity() != null) {
            Intent intent = new Intent(getCurrentActivity(), GoldPgWebActivity.class);
            intent.putExtra("url", url);
            getCurrentActivity().startActivityForResult(intent, REQUEST_CODE_PAYMENT_RESPONSE);
        }
    }

    @ReactMethod
    public void viewPdf(String url, String base64) {
        if (getCurrentActivity() != null) {
            // The URL goes to whichever app handles ACTION_VIEW. If none does, startActivity
            // throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getCurrentActivity().startActivity(intent);
        }
    }
}
