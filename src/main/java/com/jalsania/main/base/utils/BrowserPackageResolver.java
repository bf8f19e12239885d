package com.jalsania.main.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds the package of a browser that supports Custom Tabs (written for CustomTabHelper, which
 * names it): the default browser when it supports them, otherwise the first one that does;
 * null when none does.
 */
public final class BrowserPackageResolver {

    private BrowserPackageResolver() {
    }

    public static String resolvePackageName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null
                ? defaultInfo.activityInfo.packageName : null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        String first = null;
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                if (info.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                if (first == null) {
                    first = info.activityInfo.packageName;
                }
            }
        }
        return first;
    }
}
