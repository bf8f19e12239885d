package in.pelravex.mobileriskmanager;

import android.content.Context;

/**
 * Entry of the risk-data SDK: holds the application context its syncs, preferences and clients
 * read, and the extra delay added to the first periodic sync.
 */
public final class PelraVex {

    /** Application context, set by init; null until then. */
    public static Context context;

    /** Seconds added to the sync frequency before the first periodic run. */
    public static long flexIntervalOffset;

    private PelraVex() {
    }

    /** Told the outcome of signing the user in to the SDK: an access token, or an error code. */
    public interface PelraVexAuthCallback {
        void onSuccess(String accessToken);

        void onError(int errorCode);
    }

    /** Keeps the application context for the SDK; a later call replaces it. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        in.pelravex.common.init.CommonInitProvider.INSTANCE.initLibrary(context);
    }
}
