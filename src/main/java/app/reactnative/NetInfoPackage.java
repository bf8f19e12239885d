/*
 * Registers the NetInfo native module with React Native. Each call to createNativeModules builds a
 * new NetInfoModule bound to the given context, and no view managers are exposed.
 */
package app.reactnative;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.netinfo.NetInfoModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class NetInfoPackage implements ReactPackage {
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add modules to it.
        return Arrays.asList(new NativeModule[]{new NetInfoModule(reactApplicationContext)});
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
