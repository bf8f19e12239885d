// Stand-in for react-native-code-push's CodePush package (npm package, not served on Maven). It
// keeps the deployment key and answers the JS bundle location: the asset bundle shipped with the
// app, as CodePush does when no update has been downloaded (no update server is reached here).
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CodePush implements ReactPackage {
    private static CodePush currentInstance;
    private final String deploymentKey;
    private final Context context;

    public CodePush(String deploymentKey, Context context) {
        this.deploymentKey = deploymentKey;
        this.context = context;
        currentInstance = this;
    }

    public static CodePush getInstance() {
        return currentInstance;
    }

    public static String getJSBundleFile(String assetsBundleFileName) {
        if (currentInstance == null) {
            throw new CodePushNotInitializedException();
        }
        return currentInstance.getJSBundleFileInternal(assetsBundleFileName);
    }

    public String getJSBundleFileInternal(String assetsBundleFileName) {
        return "assets://" + assetsBundleFileName;
    }

    public String getDeploymentKey() {
        return deploymentKey;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
