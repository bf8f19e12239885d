/*
 * Handles the re-apply tap on the account screen: it hides the form layout, reveals the re-apply
 * scroll view, and logs a bureau button-click analytics event routed through the activity. The
 * three views are captured at construction, so one listener always toggles the same pair.
 */
package app.credit.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventFactory;

import java.util.HashMap;
import java.util.Objects;

public final class ReapplyClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;
    public final LinearLayout formLayout;
    public final ScrollView scrollView;

    public ReapplyClickListener(MyAccountActivity myAccountActivity, LinearLayout linearLayout, ScrollView reapplyScrollView) {
        this.activity = myAccountActivity;
        this.formLayout = linearLayout;
        this.scrollView = reapplyScrollView;
    }

    @Override
    public final void onClick(View view) {
        MyAccountActivity myAccountActivity = this.activity;
        View formView = this.formLayout;
        View scrollContent = this.scrollView;
        Objects.requireNonNull(myAccountActivity);
        // Visibility changes before the analytics work, so the screen switches even if building or
        // routing the event throws.
        formView.setVisibility(View.GONE);
        scrollContent.setVisibility(View.VISIBLE);
        HashMap hashMap = new HashMap();
        hashMap.put("category", "buDashboardClick");
        hashMap.put("action", "clicked");
        hashMap.put("label", "reApply");
        // The screenName key carries the session id from AnalyticsParams, not a screen title.
        hashMap.put("screenName", AnalyticsParams.sessionId);
        AnalyticsEvent analyticsEvent = AnalyticsEventFactory.buildEvent(Product.BUREAU.getProduct(), "buttonClick", hashMap);
        AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, myAccountActivity);
    }
}
