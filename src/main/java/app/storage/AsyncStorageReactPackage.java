/*
 * React Native package exposing AsyncStorageModule as its only native module, with no view
 * managers.
 */
package app.storage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class AsyncStorageReactPackage implements ReactPackage {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Each call builds a new module bound to the given context.
        return Arrays.asList(new NativeModule[]{new AsyncStorageModule(reactApplicationContext)});
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // This package contributes no UI components.
        return Collections.emptyList();
    }
}
