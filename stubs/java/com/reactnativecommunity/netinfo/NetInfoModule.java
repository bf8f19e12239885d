// Stand-in for @react-native-community/netinfo's module (npm package, not served on Maven): answers
// the JS "fetch" call from the platform ConnectivityManager.
package com.reactnativecommunity.netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class NetInfoModule extends ReactContextBaseJavaModule {
    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCNetInfo";
    }

    @ReactMethod
    public void getCurrentState(String requestedInterface, Promise promise) {
        ConnectivityManager cm = (ConnectivityManager) getReactApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        Map<String, Object> state = new HashMap<>();
        state.put("isConnected", info != null && info.isConnected());
        state.put("type", info == null ? "none" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular");
        promise.resolve(state);
    }
}
