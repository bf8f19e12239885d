/*
 * Turns a push data map into analytics and a product-specific handler. route merges the JSON
 * "metaData" field into the same map, filling utm defaults, and then checks the min/max version
 * window against 502. When the push passes, it logs a received or disabled notification event and
 * hands the map to the factory that factoryFor picks from "redirectionProductType". Product type
 * 1401 is logged but never handled.
 */
package com.calralia.paisabazar.fcm.notifications;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsEventFactory;
import extractors.BaseExtractorFactory;
import app.extractors.factories.HealthNotificationHandler;
import app.extractors.factories.NonaryFactory;
import app.extractors.factories.OctonaryFactory;
import app.extractors.factories.PrimaryFactory;
import app.extractors.factories.QuaternaryFactory;
import app.extractors.factories.QuinaryFactory;
import app.extractors.factories.SavingsNotificationHandler;
import app.extractors.factories.SecondaryFactory;
import app.extractors.factories.SenaryFactory;
import app.extractors.factories.SeptenaryFactory;
import app.extractors.factories.TertiaryFactory;
import app.extractors.factories.TravelNotificationHandler;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.melveTix.MainApplication;

import java.util.HashMap;
import java.util.Map;

public final class FcmNotificationRouter {
    public Context context;
    /**
     * The caller's map, written in place by route, so the caller sees every merged key.
     */
    public Map<String, String> data;

    public FcmNotificationRouter(Context context, Map<String, String> data) {
        this.context = context;
        this.data = data;
    }

    public final void route() {
        HashMap<String, String> metaMap;
        boolean shouldShowNotification;
        Map<String, String> payload = this.data;
        if (payload == null) {
            return;
        }
        String metaData = payload.get("metaData");
        if (TextUtils.isEmpty(metaData)) {
            // An empty or missing metaData marks the payload as having no meta information and
            // skips the utm defaults.
            this.data.put("hasMetaInformation", "false");
        } else {
            try {
                // Malformed metaData JSON is treated as an empty map.
                metaMap = (HashMap) new Gson().fromJson(metaData, new PbNotificationManager$1().getType());
            } catch (JsonSyntaxException e) {
                metaMap = new HashMap<String, String>();
            }
            // "hasMetaInformation" becomes "true" only when metaData has at least one entry; an
            // empty object leaves it unset. Meta keys overwrite payload keys of the same name.
            for (String key : metaMap.keySet()) {
                this.data.put("hasMetaInformation", "true");
                this.data.put(key, metaMap.get(key));
            }
            if (TextUtils.isEmpty(this.data.get("utm_source"))) {
                this.data.put("utm_source", "app_android_notification");
            }
            if (TextUtils.isEmpty(this.data.get("utm_medium"))) {
                this.data.put("utm_medium", "app_android_notification");
            }
            // Example: metaData {"label":"offer"} without utm_campaign sets utm_campaign to
            // "offer"; without a label it becomes "app_android_notification".
            if (TextUtils.isEmpty(this.data.get("utm_campaign"))) {
                if (this.data.containsKey("label")) {
                    this.data.put("utm_campaign", this.data.get("label"));
                } else {
                    this.data.put("utm_campaign", "app_android_notification");
                }
            }
        }
        String minVersion = this.data.get("minVersion");
        String maxVersion = this.data.get("maxVersion");
        // The push is shown when minVersion is empty, or when minVersion ≤ 502 and maxVersion is
        // empty or ≥ 502. Example: min "400" with no max passes; min "500" with max "501" fails.
        if (TextUtils.isEmpty(minVersion) || (Integer.parseInt(minVersion) <= 502 && (TextUtils.isEmpty(maxVersion) || Integer.parseInt(maxVersion) >= 502))) {
            shouldShowNotification = true;
        } else {
            shouldShowNotification = false;
        }
        if (shouldShowNotification) {
            String action;
            // The action records whether the user has notifications enabled for the app at system
            // level.
            if (NotificationManagerCompat.from(this.context).areNotificationsEnabled()) {
                action = "received";
            } else {
                action = "disabled";
            }
            String label = this.data.get("label");
            if (TextUtils.isEmpty(label)) {
                label = "noLabel";
            }
            // The event is sent with the application context from MainApplication, not the context
            // held here.
            Context appContext = MainApplication.appContext;
            HashMap eventParams = new HashMap();
            eventParams.put("category", "notification");
            eventParams.put("action", action);
            eventParams.put("label", label);
            AnalyticsManager.INSTANCE.routeEvent(AnalyticsEventFactory.create(Product.NOTIFICATION.getProduct(), "buttonClick", eventParams), appContext);
            String productType = this.data.get("redirectionProductType");
            // A null type still goes to factoryFor and reaches its default branch.
            if (productType == null || !productType.equalsIgnoreCase("1401")) {
                factoryFor(this.context, productType).handle(this.data);
            }
        }
    }

    /**
     * The factory for a redirection product type: the push's (route) and, through
     * NavigationUtils.redirectToProductType, a push tapped in the system tray or a deep link.
     */
    public static BaseExtractorFactory factoryFor(Context context, String productType) {
        BaseExtractorFactory factory;
        // route() lets a push without a type through: it takes the default below (a String switch throws on null).
        switch (productType == null ? "" : productType) {
            case "401":
            case "402":
            case "403":
            case "405":
                factory = new NonaryFactory(context);
                break;
            case "1001":
            case "1002":
            case "1003":
                factory = new TertiaryFactory(context);
                break;
            case "1101":
                factory = new TravelNotificationHandler(context);
                break;
            case "1201":
                factory = new HealthNotificationHandler(context);
                break;
            case "1501":
                factory = new QuaternaryFactory(context);
                break;
            case "2001":
            case "2002":
            case "2003":
            case "6001":
            case "6002":
            case "6003":
                factory = new OctonaryFactory(context);
                break;
            case "3001":
            case "3002":
            case "3003":
            case "3004":
            case "3005":
            case "3006":
                factory = new SeptenaryFactory(context);
                break;
            case "4001":
            case "4002":
                factory = new SavingsNotificationHandler(context);
                break;
            case "5001":
            case "5002":
            case "5003":
            case "5004":
            case "5005":
            case "5006":
                factory = new SecondaryFactory(context);
                break;
            case "8000":
            case "8001":
            case "8002":
            case "8003":
            case "8004":
            case "8005":
            case "8006":
            case "8007":
            case "8101":
                factory = new SenaryFactory(context);
                break;
            case "13000":
                factory = new QuinaryFactory(context);
                break;
            default:
                // Unknown codes, the empty string and null all end here with PrimaryFactory.
                factory = new PrimaryFactory(context);
                break;
        }
        return factory;
    }
}
