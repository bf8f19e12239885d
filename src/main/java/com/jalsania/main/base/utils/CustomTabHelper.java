/*
 * Opens links in a custom tab and manages a connection to the custom tabs service. openCustomTab
 * tags the URI with query parameters, then launches it in the package that BrowserPackageResolver
 * returns, or hands it to the UriOpener when that package is null. bindCustomTabsService gives
 * this helper to a CustomTabsServiceConnection, which forwards connect and disconnect events back
 * here; those events store or clear client and notify the optional callback.
 */
package com.jalsania.main.base.utils;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Helper for opening URLs in a custom tab, falling back to a UriOpener when no
 * suitable browser package is found.
 */
@Deprecated
public final class CustomTabHelper implements ConnectionListener {

    public CustomTabsServiceConnection connection;
    public CustomTabsClient client;
    public CustomTabCallback callback;

    public interface CustomTabCallback {
        void onDisconnected();
        void onConnected();
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent intentHolder,
                                     Uri uri, UriOpener opener) {
        String packageName = BrowserPackageResolver.resolvePackageName(activity);

        // Uri.getQueryParameter throws on non-hierarchical URIs such as mailto links; the
        // exception is printed and the original uri is opened unchanged.
        try {
            Uri.Builder builder = uri.buildUpon();
            if (uri.getQueryParameter("utm_source") == null) {
                builder.appendQueryParameter("utm_source", "app_android");
            }
            // Appended unconditionally, so a URI that already carries from_app gets a second copy.
            builder.appendQueryParameter("from_app", "true");
            uri = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageName == null) {
            opener.openUri(activity, uri);
        } else {
            // Sets the package and data on the caller's CustomTabsIntent, so both stay on it
            // afterwards.
            intentHolder.intent.setPackage(packageName);
            intentHolder.intent.setData(uri);
            ContextCompat.startActivity(activity, intentHolder.intent, intentHolder.startAnimationBundle);
        }
    }

    public interface UriOpener {
        void openUri(Activity activity, Uri uri);
    }

    @Override
    public final void onServiceDisconnected() {
        client = null;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    @Override
    public final void onServiceConnected(CustomTabsClient newClient) {
        client = newClient;
        client.warmup(0L);
        if (callback != null) {
            callback.onConnected();
        }
    }

    public final void bindCustomTabsService(Activity activity) {
        // Does nothing when a client is already connected or no package resolves; in either case
        // the callback never fires.
        if (client != null) return;
        String packageName = BrowserPackageResolver.resolvePackageName(activity);
        if (packageName == null) return;
        connection = new CustomTabsServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }
}
