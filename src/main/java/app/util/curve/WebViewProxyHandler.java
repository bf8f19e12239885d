/*
 * Wraps one untyped target object and implements several unrelated interfaces, with each method
 * casting target to the type it needs. That type may be an evaluator proxy, a nested HashMap of
 * float arrays, an analytics logger that is also a context source, an Executor, a Context, or a
 * WebView provider factory boundary interface. Calling a method whose type does not match the
 * target throws ClassCastException. The no-argument constructor sets target to an empty HashMap
 * for getFloatValue.
 */
package app.util.curve;

import providers.ProviderConstants;
import providers.ValueProvider;

import android.content.Context;
import android.os.RemoteException;

import appcontext.ContextHolder;
import appcontext.ContextSource;

import boundary.BoundaryProxies;

import com.facebook.imagepipeline.producers.d1_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import analytics.CustomEvaluatorProxy;
import analytics.EvaluatorCallback;
import analytics.ResourceLog;

import protocol.AnalyticsLogger;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import webkitcompat.WebkitFeatureSource;

public final class WebViewProxyHandler implements WebkitFeatureSource, d1_2, ValueProvider, EvaluatorCallback, AnalyticsLogger {
    public Object target;

    public WebViewProxyHandler(Object obj) {
        this.target = obj;
    }

    /**
     * A RemoteException from the evaluator is logged and swallowed, and the method returns null
     * either way.
     */
    @Override 
    public Object sendEvent(String str, Map map) {
        try {
            ((CustomEvaluatorProxy) this.target).evaluator.evaluate(str, map);
            return null;
        } catch (RemoteException e) {
            String valueOf = String.valueOf(e.getMessage());
            // A null message becomes the text "null", so only an empty message leaves the bare
            // prefix.
            ResourceLog.logError(valueOf.length() != 0 ? "Error calling customEvaluator proxy:".concat(valueOf) : new String("Error calling customEvaluator proxy:"));
            return null;
        }
    }

    /**
     * Looks up a two-level map keyed first by obj and then by str, and returns the first float of
     * the stored array. A missing key at either level, a null entry or an empty array all give
     * NaN.
     */
    public float getFloatValue(Object obj, String str) {
        if (!((HashMap) this.target).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) ((HashMap) this.target).get(obj);
        if (hashMap == null || !hashMap.containsKey(str)) {
            return Float.NaN;
        }
        float[] fArr = (float[]) hashMap.get(str);
        if (fArr == null) {
            return Float.NaN;
        }
        if (fArr.length > 0) {
            return fArr[0];
        }
        return Float.NaN;
    }

    public WebViewProxyHandler() {
        this.target = new HashMap();
    }

    @Override
    public Object provide() {
        // Builds a new ContextHolder around the target's context on each call.
        return new ContextHolder(((ContextSource) ((AnalyticsLogger) this.target)).getContext());
    }

    @Override
    public void a(Runnable runnable) {
        // No-op.
    }

    /**
     * Hands the runnable to the target Executor, which decides when and on which thread it runs.
     */
    @Override
    public void d(Runnable runnable) {
        ((Executor) this.target).execute(runnable);
    }

    @Override
    public Object create() {
        Context context = (Context) this.target;
        Object defaultValue = ProviderConstants.DEFAULT;
        return com.google.android.gms.internal.auth.a_2.a(context);
    }

    @Override
    public String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The raw converter from the factory is cast through BoundaryProxies to the typed
        // interface.
        return BoundaryProxies.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }
}
