/*
 * Keeps only the given context; the intent, application context and settings passed to the
 * constructor are not stored.
 */
package app.analytics2;

import android.content.Context;
import android.content.Intent;

public final class ServiceContext {

    public final Context context;

    public ServiceContext(Intent intent, Context context, Context applicationContext,
                          ServiceSettings settings) {
        this.context = context;
    }
}
