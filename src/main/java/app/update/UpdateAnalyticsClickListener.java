/*
 * On a click, records a restart-update analytics event for the given screen and product, then
 * tells the update manager to finish installing the downloaded update.
 */
package app.update;

import android.view.View;

import app.analytics.AnalyticsEvent;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.pb.core.analytics.manager.AnalyticsManager;

import app.analytics.AnalyticsEventFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UpdateAnalyticsClickListener implements View.OnClickListener {
    public final UpdateController updateController;
    public final String screenName;
    public final String product;

    public UpdateAnalyticsClickListener(UpdateController updateController, String screenName, String product) {
        this.updateController = updateController;
        this.screenName = screenName;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        UpdateController updateController = this.updateController;
        String screenName = this.screenName;
        String product = this.product;
        // The category, action and label are fixed; only the screen name varies per listener.
        HashMap hashMap = new HashMap();
        hashMap.put("category", "upgradeApp");
        hashMap.put("action", "viewed");
        hashMap.put("label", "restarted");
        hashMap.put("screenName", screenName);
        AnalyticsEvent event = AnalyticsEventFactory.create(product, "buttonClick", hashMap);
        // The event is routed before the manager check, so it is still sent when the click then
        // fails.
        AnalyticsManager.INSTANCE.routeEvent(event, updateController.getContext());
        AppUpdateManager appUpdateManager = updateController.appUpdateManager;
        // A manager never assigned on the controller makes the helper throw an
        // uninitialized-property exception instead of completing the update.
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        appUpdateManager.completeUpdate();
    }
}
