/*
 * Keeps one process-wide Context in a static field: initLibrary stores it through INSTANCE and
 * getMContext reads it back, so initLibrary must run first.
 */
package in.pelravex.logger.init;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LogInitProvider {

    public static final LogInitProvider INSTANCE = new LogInitProvider();

    public static Context mContext;

    private LogInitProvider() {
    }

    public static final void initLibrary(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        Context c = context;
        INSTANCE.setMContext(c);
    }

    public final Context getMContext() {

        Context c = mContext;
        // Before initLibrary has run the field is null, and this helper throws an
        // UninitializedPropertyAccessException naming mContext.
        if (c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        return c;
    }

    public final void setMContext(Context context) {

        Intrinsics.checkNotNullParameter(context, "<set-?>");
        mContext = context;
    }
}
