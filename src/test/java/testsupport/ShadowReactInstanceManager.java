package testsupport;

import android.content.Context;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ReactRoot;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import rnhost.JsHostStandIn;

/**
 * The React Native runtime inside the app's ReactInstanceManager, for tests: its native libraries
 * (SoLoader, the JS engine, the C++ bridge) don't load on the JVM, so the context is made by the
 * JS host stand-in over the manager's own packages (those MainReactHost lists), and the root views
 * the screens start are kept with the props they hand to the JS app. Use with
 * {@code @Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class},
 * instrumentedPackages = "com.facebook.react")}.
 */
@Implements(value = ReactInstanceManager.class, isInAndroidSdk = false)
public class ShadowReactInstanceManager {
    @RealObject
    private ReactInstanceManager real;

    /** The JS side: made on the first createReactContextInBackground. */
    public JsHostStandIn js;
    /** The root views attached, each with the JS app name and props it starts. */
    public final List<ReactRoot> roots = new ArrayList<>();

    /** No native libraries to load. */
    @Implementation
    protected static void initializeSoLoaderIfNecessary(Context context) {
    }

    @Implementation
    protected void createReactContextInBackground() {
        if (js == null) {
            js = new JsHostStandIn(RuntimeEnvironment.getApplication(), real.getPackages());
            ReflectionHelpers.setField(real, "mCurrentReactContext", js.context);
            // as the manager does once its context is set up: the instance listeners hear of it
            java.util.Collection<ReactInstanceEventListener> listeners = ReflectionHelpers.getField(real, "mReactInstanceEventListeners");
            for (ReactInstanceEventListener listener : listeners.toArray(new ReactInstanceEventListener[0])) {
                listener.onReactContextInitialized(js.context);
            }
        }
    }

    @Implementation
    protected void attachRootView(ReactRoot root) {
        roots.add(root);
    }
}
