// Stand-in for the React Native JS runtime and its bridge (CatalystInstance), whose native
// libraries do not load on the JVM and whose JS bundle is not in the tree. It builds a
// ReactApplicationContext, asks the app's ReactPackages for their native modules and view managers,
// calls the modules' @ReactMethods by name as JS would (with the arguments JS would pass), and
// keeps what the native side sends back to JS: promise results, callback arguments and
// RCTDeviceEventEmitter events.
package rnhost;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class JsHostStandIn {
    /** One call from native code into a JS module, e.g. RCTDeviceEventEmitter.emit(name, data). */
    public static final class JsCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JsCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + java.util.Arrays.toString(args);
        }
    }

    /** What a promise passed to a @ReactMethod was settled with. */
    public static final class PromiseResult {
        public boolean settled;
        public boolean resolved;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Throwable error;
    }

    public final ReactApplicationContext context;
    public final Map<String, NativeModule> modules = new LinkedHashMap<>();
    public final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    public final List<JsCall> jsCalls = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TurboReactPackage> turboPackages = new ArrayList<>();

    public JsHostStandIn(Context appContext, List<? extends ReactPackage> packages) {
        context = new ReactApplicationContext(appContext);
        context.initializeWithInstance(catalyst());
        for (ReactPackage p : packages) {
            if (p instanceof TurboReactPackage) {
                // React's own core packages: their modules are made by name when asked for
                turboPackages.add((TurboReactPackage) p);
                continue;
            }
            for (NativeModule m : p.createNativeModules(context)) {
                modules.put(m.getName(), m);
            }
            for (ViewManager vm : p.createViewManagers(context)) {
                viewManagers.put(vm.getName(), vm);
            }
        }
        for (NativeModule m : modules.values()) {
            m.initialize();
        }
    }

    /** Makes the activity the current one, as ReactInstanceManager.onHostResume does. */
    public void resume(Activity activity) {
        context.onHostResume(activity);
    }

    /** Calls module.method(args) as the JS side would through NativeModules. */
    public Object call(String moduleName, String methodName, Object... args) {
        NativeModule module = module(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName + " in " + modules.keySet());
        }
        for (Class<?> c = module.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)
                        && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    try {
                        Object returned = m.invoke(module, args);
                        // the bridge hands JS a return value only from a blocking synchronous method
                        return m.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod() ? returned : null;
                    } catch (InvocationTargetException e) {
                        Throwable t = e.getCause();
                        if (t instanceof RuntimeException) throw (RuntimeException) t;
                        throw new RuntimeException(t);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleName + "." + methodName + "/" + args.length);
    }

    /** Calls a @ReactMethod whose last parameter is a Promise, and returns what it was settled with. */
    public PromiseResult callForPromise(String moduleName, String methodName, Object... args) {
        PromiseResult result = new PromiseResult();
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = promise(result);
        call(moduleName, methodName, all);
        return result;
    }

    /** A Promise that keeps what it is settled with (PromiseImpl needs native maps). */
    public static Promise promise(PromiseResult result) {
        return (Promise) Proxy.newProxyInstance(JsHostStandIn.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, a) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(result, a);
                    result.settled = true;
                    if (method.getName().equals("resolve")) {
                        result.resolved = true;
                        result.value = a[0];
                    } else {
                        for (Object o : a == null ? new Object[0] : a) {
                            if (o instanceof Throwable) result.error = (Throwable) o;
                            else if (o instanceof String && result.errorCode == null && a.length > 1) result.errorCode = (String) o;
                            else if (o instanceof String) result.errorMessage = (String) o;
                        }
                    }
                    return null;
                });
    }

    /** A JS callback that keeps the arguments it was invoked with. */
    public static Callback callback(List<Object[]> calls) {
        return args -> calls.add(args);
    }

    /** Events emitted to JS through RCTDeviceEventEmitter, by name. */
    public List<Object> events(String name) {
        List<Object> out = new ArrayList<>();
        for (JsCall c : jsCalls) {
            if (c.method.equals("emit") && c.args.length > 0 && name.equals(c.args[0])) {
                out.add(c.args.length > 1 ? c.args[1] : null);
            }
        }
        return out;
    }

    /** Creates a native view as the JS renderer does for a <ComponentName> element. */
    public android.view.View createView(String managerName, Context activity) {
        ViewManager vm = viewManagers.get(managerName);
        if (vm == null) {
            throw new IllegalArgumentException("no view manager " + managerName + " in " + viewManagers.keySet());
        }
        return vm.createView(1, themedContext(activity), null, null, null);
    }

    public ThemedReactContext themedContext(Context activity) {
        return new ThemedReactContext(context, activity);
    }

    private CatalystInstance catalyst() {
        MessageQueueThread queue = (MessageQueueThread) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageQueueThread.class}, (proxy, method, a) -> {
                    switch (method.getName()) {
                        case "runOnQueue":
                            if (Looper.myLooper() == Looper.getMainLooper()) ((Runnable) a[0]).run();
                            else main.post((Runnable) a[0]);
                            return true;
                        case "callOnQueue":
                            FutureTask<Object> f = new FutureTask<>((Callable<Object>) a[0]);
                            f.run();
                            return f;
                        case "isOnThread":
                            return true;
                        default:
                            return null;
                    }
                });
        ReactQueueConfiguration queues = (ReactQueueConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ReactQueueConfiguration.class}, (proxy, method, a) ->
                        method.getName().equals("destroy") ? null : queue);
        return new Bridge(queues);
    }

    /**
     * The bridge as a plain class: a Proxy of CatalystInstance would initialise NativeArray (named in
     * callFunction's signature), whose static block loads the native reactnativejni library.
     */
    private final class Bridge implements CatalystInstance {
        private final ReactQueueConfiguration queues;
        private final Map<Class<?>, Object> jsModules = new LinkedHashMap<>();
        private boolean destroyed;

        Bridge(ReactQueueConfiguration queues) {
            this.queues = queues;
        }

        @Override public void runJSBundle() {}
        @Override public boolean hasRunJSBundle() { return true; }
        @Override public String getSourceURL() { return null; }
        @Override public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
            jsCalls.add(new JsCall("JSInstance", "invokeCallback", new Object[]{callbackID, arguments}));
        }
        @Override public void callFunction(String module, String method, NativeArray arguments) {
            jsCalls.add(new JsCall(module, method, new Object[]{arguments}));
        }
        @Override public void destroy() { destroyed = true; }
        @Override public boolean isDestroyed() { return destroyed; }
        @Override public void initialize() {}
        @Override public ReactQueueConfiguration getReactQueueConfiguration() { return queues; }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            return (T) jsModules.computeIfAbsent(type, JsHostStandIn.this::jsModule);
        }

        @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> type) { return nativeModule(type) != null; }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends NativeModule> T getNativeModule(Class<T> type) { return (T) nativeModule(type); }

        @Override public NativeModule getNativeModule(String name) { return module(name); }
        @Override public JSIModule getJSIModule(JSIModuleType type) { return null; }
        @Override public Collection<NativeModule> getNativeModules() { return modules.values(); }
        @Override public void extendNativeModules(NativeModuleRegistry registry) {}
        @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
        @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
        @Override public void registerSegment(int segmentId, String path) {}
        @Override public void setGlobalVariable(String name, String jsonValue) {}
        @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
        @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
        @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
        @Override public void addJSIModules(List<JSIModuleSpec> modules) {}
        @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
        @Override public CallInvokerHolder getNativeCallInvokerHolder() { return null; }
        @Override public void setTurboModuleManager(JSIModule manager) {}
        @Override public void handleMemoryPressure(int level) {}
        @Override public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {}
        @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {}
        @Override public void loadSplitBundleFromFile(String fileName, String sourceURL) {}
        @Override public void setSourceURLs(String deviceURL, String remoteURL) {}

        @Override
        public String toString() {
            return "JsHostStandIn.CatalystInstance";
        }
    }

    /** The module JS names; a core (turbo) package's module is made on first use. */
    private NativeModule module(String name) {
        NativeModule m = modules.get(name);
        for (int i = 0; m == null && i < turboPackages.size(); i++) {
            try {
                m = turboPackages.get(i).getModule(name, context);
            } catch (IllegalArgumentException notInThisPackage) {
                continue; // React's core package throws for a name it does not hold
            }
            if (m != null) {
                modules.put(name, m);
                m.initialize();
            }
        }
        return m;
    }

    private NativeModule nativeModule(Class<?> type) {
        for (NativeModule m : modules.values()) if (type.isInstance(m)) return m;
        return null;
    }

    private Object jsModule(Class<?> type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("toString") ? type.getSimpleName() : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : proxy == a[0];
            }
            jsCalls.add(new JsCall(type.getSimpleName(), method.getName(), a));
            return null;
        });
    }
}
