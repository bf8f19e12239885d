package testsupport;

import android.content.Context;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The builder's default JS engine (JSC, else Hermes) is a native library that doesn't load on the
 * JVM: no engine is made; ShadowReactInstanceManager's JS host stand-in runs the JS side.
 */
@Implements(value = ReactInstanceManagerBuilder.class, isInAndroidSdk = false)
public class ShadowReactInstanceManagerBuilder {
    @Implementation
    protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
        return null;
    }
}
