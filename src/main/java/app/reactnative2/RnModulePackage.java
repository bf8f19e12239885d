/*
 * Registers the app's seven custom native modules with React Native, each built on the same
 * application context, and adds no view managers.
 */
package app.reactnative2;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melveTix.reactNative.rnmodules.ActivityModule;
import com.melveTix.reactNative.rnmodules.AnalyticsModule;
import com.melveTix.reactNative.rnmodules.BiometricModule;
import com.melveTix.reactNative.rnmodules.RentaRiaModule;
import com.melveTix.reactNative.rnmodules.SmsRetrieverModule;
import com.melveTix.reactNative.rnmodules.SnackbarModule;
import com.melveTix.reactNative.rnmodules.WebViewModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class RnModulePackage implements ReactPackage {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A fresh list is built on every call, so each call yields new module instances in the
        // order of the adds below.
        ArrayList<NativeModule> arrayList = new ArrayList<>();
        arrayList.add(new AnalyticsModule(reactApplicationContext));
        arrayList.add(new WebViewModule(reactApplicationContext));
        arrayList.add(new ActivityModule(reactApplicationContext));
        arrayList.add(new SnackbarModule(reactApplicationContext));
        arrayList.add(new SmsRetrieverModule(reactApplicationContext));
        arrayList.add(new BiometricModule(reactApplicationContext));
        arrayList.add(new RentaRiaModule(reactApplicationContext));
        return arrayList;
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Returning an empty list means this package contributes no native UI components, only the
        // modules above.
        return Collections.emptyList();
    }
}
