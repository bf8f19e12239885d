// Stand-in for the React Native JS runtime and its bridge (CatalystInstance), whose native
// libraries do not load on the JVM and whose JS bundle is not in the tree. It builds a
// ReactApplicationContext, asks the app's ReactPackages for their native modules and view managers,
// calls the modules' @ReactMethods by name as JS would (with the arguments JS would pass), and
// keeps what the native side sends back to JS: promise results, callback arguments and
// RCTDeviceEventEmitter events.
package rnhost;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.ThemedReactContext;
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

    public JsHostStandIn(Context appContext, List<? extends ReactPackage> packages) {
        context = new ReactApplicationContext(appContext);
        context.initializeWithInstance(catalyst());
        for (ReactPackage p : packages) {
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
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName + " in " + modules.keySet());
        }
        for (Class<?> c = module.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)
                        && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(module, args);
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
        Map<Class<?>, Object> jsModules = new LinkedHashMap<>();
        return (CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CatalystInstance.class}, (proxy, method, a) -> {
                    switch (method.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            return jsModules.computeIfAbsent((Class<?>) a[0], this::jsModule);
                        case "hasNativeModule":
                            return nativeModule((Class<?>) a[0]) != null;
                        case "getNativeModule":
                            return a[0] instanceof String ? modules.get(a[0]) : nativeModule((Class<?>) a[0]);
                        case "getNativeModules":
                            return (Collection<NativeModule>) modules.values();
                        case "isDestroyed":
                        case "hasRunJSBundle":
                            return method.getName().equals("hasRunJSBundle");
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == a[0];
                        case "toString":
                            return "JsHostStandIn.CatalystInstance";
                        default:
                            return null;
                    }
                });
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
