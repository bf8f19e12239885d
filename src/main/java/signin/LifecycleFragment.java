/*
 * Contract for a host that exposes its Activity, starts activities for a result by request code,
 * and stores lifecycle callbacks by name for typed lookup.
 */
package signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    public <T extends LifecycleCallback> T getCallbackByName(@NonNull String str, @NonNull Class<T> cls);
    public Activity getActivity();
    public void startActivityForResult(@NonNull Intent intent, int i);
    public void addCallback(@NonNull String str, @NonNull LifecycleCallback lifecycleCallback);
}
