/*
 * Reacts to the result of Branch SDK initialisation. On an error it only logs the message. When
 * the session came from a clicked Branch link, it does four things: it copies the referral fields
 * into AppPrefs; it builds a UtmInfo from the link's channel, feature, campaign and utm_* keys and
 * hands it to UtmTracker; and it passes the link's redirection product type to DeepLinkManager. A
 * separate check then sends a FIRST_TIME_APP_OPEN analytics event through AnalyticsManager when
 * the params flag a first session. That check runs whether or not there was an error, and it uses
 * the held activity's Application.
 */
package com.melveTix.managers;

import android.app.Activity;
import android.app.Application;

import app.analytics.AnalyticsEvent;
import io.branch.referral.BranchError;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.utils.Logger;
import com.pb.core.utils.UtilExtensionsKt;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo;

import io.branch.referral.Branch;

import java.util.HashMap;

import org.json.JSONObject;

import ui.helpers2.UtmTracker;

import app.analytics.AnalyticsEventFactory;

/**
 * Handles the result of the Branch SDK initialisation: stores referral and UTM data from a clicked
 * link and reports the first app open.
 */

public final class BranchInitHandler implements Branch.BranchReferralInitListener {
    /**
     * Read only to reach its Application when the first-session event is routed, so it must be
     * non-null whenever the params flag a first session.
     */
    public final Activity activity;

    public BranchInitHandler(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        Activity tempActivity = activity;
        Logger.INSTANCE.getLogTreeBroadcaster().debug("setUpBranch : " + referringParams);
        Logger.INSTANCE.getLogTreeBroadcaster().debug("error : " + (error == null ? "Error Null" : error));
        // An error means no referral or UTM data is stored, but the first-session check after this
        // if/else still runs.
        if (error != null) {
            Logger.INSTANCE.getLogTreeBroadcaster().info("BRANCH SDK " + error.getMessage());
        } else if (referringParams != null && referringParams.optBoolean("+clicked_branch_link")) {
            Boolean.parseBoolean(referringParams.optString("+is_first_session", "false"));
            // The Branch "~" key wins, and the utm_* key is only the fallback when the "~" key is
            // absent. For example, {"~channel":"sms","utm_source":"web"} yields "sms".
            String optString = referringParams.optString("~channel", referringParams.optString("utm_source", ""));

            String optString2 = referringParams.optString("~feature", referringParams.optString("utm_medium", ""));

            String optString3 = referringParams.optString("~campaign", referringParams.optString("utm_campaign", ""));

            String optString4 = referringParams.optString("utm_term", "");

            String optString5 = referringParams.optString("utm_content", "");

            String optString6 = referringParams.optString("utm_name", "");

            String optString7 = referringParams.optString("utm_title", "");
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            String optString8 = referringParams.optString("refererId", "");

            // Each referral field is written even when its key is missing, so a link without it
            // replaces any earlier stored value with the empty default.
            appPrefs.setReferrerId(optString8);
            String optString9 = referringParams.optString("mobile", "");
            appPrefs.setReferrerMobile(optString9);
            String optString10 = referringParams.optString("email", "");
            appPrefs.setReferrerEmail(optString10);
            String optString11 = referringParams.optString("voucher", "");
            appPrefs.setReferralVoucherCode(optString11);


            UtmInfo utmInfo = new UtmInfo();
            // Each value goes to ifNotEmpty with a setter bound to this same utmInfo, so every
            // field lands on the one object collected below.
            UtilExtensionsKt.ifNotEmpty(optString7, new BranchUtmTitleSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString, new BranchUtmSourceSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString2, new BranchUtmMediumSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString3, new BranchUtmCampaignSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString4, new BranchUtmTermSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString5, new BranchUtmContentSetter(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString6, new BranchUtmNameSetter(utmInfo));

            UtmTracker utmTracker = UtmTracker.INSTANCE;
            // UtmTracker gets the data before the hasDefaultData check, so it is collected even
            // when the launch call below is skipped.
            utmTracker.collectUtm(utmInfo);
            if (!utmInfo.hasDefaultData()) {
                TrackBranchUtmInfoKt.launchTrackBranchUtmInfo(utmInfo);
            }

            String productType = referringParams.optString("redirectionProductType", "");
            // The empty default is passed on when the link carries no redirectionProductType.
            DeepLinkManager.INSTANCE.updateRedirectionId(productType);
        }
        // This check reads the raw params outside the clicked-link branch, so a first session
        // without a link click still logs the event. Null params skip it.
        if (referringParams != null && Boolean.parseBoolean(referringParams.optString("+is_first_session", "false"))) {
            Application application = tempActivity.getApplication();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "clicked");
            hashMap.put("category", "FIRST_TIME_APP_OPEN");
            hashMap.put("label", "FIRST_TIME_APP_OPEN");
            hashMap.put("screenName", "deepLink");
            // The event is sent as a buttonClick under the GENERAL product, with fixed fields:
            // action "clicked", category and label FIRST_TIME_APP_OPEN, screenName "deepLink".
            AnalyticsEvent setEventProperty = AnalyticsEventFactory.create(Product.GENERAL.getProduct(), "buttonClick", hashMap);
            AnalyticsManager.INSTANCE.routeEvent(setEventProperty, application);
        }
    }
}
