/*
 * Wraps an Activity in an immutable holder and rejects null at construction, so a built holder's
 * activity field is never null.
 */
package signin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public final class ActivityHolder{
    public final Activity activity;

    public ActivityHolder(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }
}
