package app.storage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import q7.b0_2;

/**
 * Exposes AsyncStorageModule as the only native module. The package provides no view managers.
 */
public final class AsyncStorageReactPackage implements b0_2 {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return Arrays.asList(new NativeModule[]{new AsyncStorageModule(reactApplicationContext)});
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
