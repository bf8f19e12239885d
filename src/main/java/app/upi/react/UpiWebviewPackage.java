/*
 * React Native package that registers no native modules and exactly one view manager,
 * UpiWebviewManager, exposing that native view to JavaScript.
 */
package app.upi.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melveTix.modules.upiwebview.UpiWebviewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class UpiWebviewPackage implements ReactPackage {

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // A fresh manager instance is created each time React asks for view managers.
        return Arrays.<ViewManager>asList(new UpiWebviewManager());
    }

}
