package app.reactnative2;

import android.app.Application;

import com.airbnb.android.react.lottie.LottiePackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.microsoft.codepush.react.CodePush;
import com.microsoft.codepush.react.CodePushNotInitializedException;
import com.melveTix.MainApplication;

import app.reactnative.NetInfoPackage;
import app.upi.react.UpiWebviewPackage;
import app.storage.AsyncStorageReactPackage;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Builds the React Native instance for the app from the packages listed in createPackages.
 */
public final class MainReactHost extends ReactNativeHost {
    public MainReactHost(Application application) {
        super(application);
    }

    @Override
    public final ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
        builder.setApplication(getApplication());
        builder.setJSMainModulePath("index.android");
        builder.addPackages(createPackages());
        builder.setUseDeveloperSupport(false);
        builder.setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
        CodePush codePush = CodePush.getInstance();
        // The JS bundle location comes from the static CodePush instance. If that field is still
        // null, building fails with CodePushNotInitializedException and no fallback bundle is
        // used.
        if (codePush != null) {
            ReactInstanceManager manager = builder.setJSBundleFile(codePush.getJSBundleFileInternal("index.android.bundle")).build();
            // MainApplication.reactContext: the React context, once the instance has made it
            manager.addReactInstanceEventListener(context -> MainApplication.reactContext = (ReactApplicationContext) context);
            return manager;
        }
        throw new CodePushNotInitializedException();
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected final List<ReactPackage> getPackages() {
        return createPackages();
    }

    public final List<ReactPackage> createPackages() {
        MainApplication mainApplication = (MainApplication) getApplication();
        // this.a must be the MainApplication, or the cast fails. Its string resource and context
        // go to the CodePush package.
        Objects.requireNonNull(mainApplication);
        // The library packages under short renamed names (kw, lw, xk, cw, pw, aw, s2, tk, bw, dw,
        // i3) are community modules not served on Maven; of those, the ones whose package the tree
        // holds (net info, document picker, image picker: the activities take its permission
        // callback; AsyncStorage over the app's RKStorage store) stand in their place.
        return Arrays.asList(new ReactPackage[]{new MainReactPackage(), new SvgPackage(), new NetInfoPackage(), new iy.DocumentPickerPackage(), new RnModulePackage(), new ImagePickerPackage(), new LottiePackage(), new UpiWebviewPackage(), new AsyncStorageReactPackage(), new CodePush(mainApplication.getString(2131886146), mainApplication.getApplicationContext())});
    }
}
