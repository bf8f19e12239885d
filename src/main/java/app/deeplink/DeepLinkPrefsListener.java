/*
 * Listens for shared-preference changes and, when the "deeplink" key changes, reads the stored
 * string, parses it into a Uri and hands it to DeepLinkManager for routing; any other key only
 * produces a log line.
 */
package app.deeplink;

import android.content.SharedPreferences;
import android.net.Uri;

import com.pb.core.utils.Logger;
import com.melveTix.managers.DeepLinkManager;
import com.melveTix.modules.app.ui.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Single shared instance holding no state, so every registration can reuse this one object.
     */
    public static final DeepLinkPrefsListener INSTANCE = new DeepLinkPrefsListener();

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(str, "key");
        DeepLinkManager deepLinkManager = DeepLinkManager.INSTANCE;
        // Logged for every changed key, before the key is checked.
        Logger.INSTANCE.getLogTreeBroadcaster().info("GOOGLE_ADS_DEEPLINK_LISTENER: Google Ads Deep link changed");
        if (Intrinsics.areEqual("deeplink", str)) {
            String string = sharedPreferences.getString(str, null);
            Logger.INSTANCE.getLogTreeBroadcaster().info(
                    "GOOGLE_ADS_DEEPLINK_LISTENER: Deep link retrieved: " + string);
            Uri parse = Uri.parse(string);
            Intrinsics.checkNotNullExpressionValue(parse, "uri");
            deepLinkManager.handleDeeplinkUri(parse);
        }
    }
}
