package com.melveTix.managers;

import android.app.Activity;
import android.app.Application;

import app.analytics.AnalyticsEvent;
import app.functional.ValueCallable;

import branch.BranchError;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.utils.Logger2;
import com.pb.core.utils.UtilExtensionsKt;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo;

import core.concurrent.IoDispatcher;

import io.branch.referral.Branch;

import java.util.HashMap;

import org.json.JSONObject;

import coroutines.CoroutineLauncher;
import coroutines.DefaultDispatcher;
import coroutines.MainDispatcher;

import ui.helpers2.UtmTracker;

import app.analytics.AnalyticsEventFactory;

/**
 * Handles the result of the Branch SDK initialisation: stores referral and UTM data from a clicked
 * link and reports the first app open.
 */

public final class BranchInitHandler implements Branch.BranchReferralInitListener {
    public final Activity activity;

    public BranchInitHandler(Activity activity) {
        this.activity = activity;
    }


    /**
     * Referral and UTM data are stored only for a clicked link when init succeeded; the first-open
     * event is checked separately below.
     */
    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        Activity tempActivity = activity;
        Logger2.INSTANCE.debug("setUpBranch : " + referringParams);
        Logger2.INSTANCE.debug("error : " + (error == null ? "Error Null" : error));
        if (error != null) {
            Logger2.INSTANCE.info("BRANCH SDK " + error.errorMessage);
        } else if (referringParams != null && referringParams.optBoolean("+clicked_branch_link")) {
            Boolean.parseBoolean(referringParams.optString("+is_first_session", "false"));
            // The Branch key wins and the utm key is the fallback. For example, no "~channel" but
            // utm_source "sms" gives "sms", and neither gives "".
            String optString = referringParams.optString("~channel", referringParams.optString("utm_source", ""));

            String optString2 = referringParams.optString("~feature", referringParams.optString("utm_medium", ""));

            String optString3 = referringParams.optString("~campaign", referringParams.optString("utm_campaign", ""));

            String optString4 = referringParams.optString("utm_term", "");

            String optString5 = referringParams.optString("utm_content", "");

            String optString6 = referringParams.optString("utm_name", "");

            String optString7 = referringParams.optString("utm_title", "");
            AppPrefs appPrefs = AppPrefs.instance;
            String optString8 = referringParams.optString("refererId", "");

            ValueCallable<Object>[] valueCallables = AppPrefs.properties;
            // These four values are written even when empty, so a link without them clears earlier
            // referrer values.
            AppPrefs.referrerId.setValue(appPrefs, valueCallables[96], optString8);
            String optString9 = referringParams.optString("mobile", "");
            AppPrefs.referrerMobile.setValue(appPrefs, valueCallables[98], optString9);
            String optString10 = referringParams.optString("email", "");
            AppPrefs.referrerEmail.setValue(appPrefs, valueCallables[97], optString10);
            String optString11 = referringParams.optString("voucher", "");
            AppPrefs.referralVoucherCode.setValue(appPrefs, valueCallables[95], optString11);


            // Starts with no fields set; each non-empty value below fills in one field.
            UtmInfo utmInfo = new UtmInfo(null, null, null, null, null, null, null, null, 255, null);
            UtilExtensionsKt.ifNotEmpty(optString7, new DeepLinkManager$onBranchInitFinished$1$1(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString, new DeepLinkManager$onBranchInitFinished$1$2(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString2, new DeepLinkManager$onBranchInitFinished$1$3(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString3, new DeepLinkManager$onBranchInitFinished$1$4(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString4, new DeepLinkManager$onBranchInitFinished$1$5(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString5, new DeepLinkManager$onBranchInitFinished$1$6(utmInfo));
            UtilExtensionsKt.ifNotEmpty(optString6, new DeepLinkManager$onBranchInitFinished$1$7(utmInfo));

            UtmTracker utmTracker = UtmTracker.INSTANCE;
            // Saved even when no field was filled.
            utmTracker.save(utmInfo);
            // The background job runs only when hasDefaultData() is false.
            if (!utmInfo.hasDefaultData()) {
                CoroutineLauncher.launch(com.bumptech.glide.CoroutineScopeFactory.create(MainDispatcher.IO), null, new DeepLinkManager$onBranchInitFinished$1$8(utmInfo, null), 3);
            }

            String productType = referringParams.optString("redirectionProductType", "");
            DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
            MainDispatcher mainDispatcher = MainDispatcher.INSTANCE;
            CoroutineLauncher.launch(defaultDispatcher, IoDispatcher.dispatcher, new DeepLinkManager$updateRedirectionId$1(productType, null, null), 2);
        }
        // This runs whenever referringParams is non-null, including after an error or a non-link
        // open. The value is read as a string, so only "true" in any case counts.
        if (referringParams != null && Boolean.parseBoolean(referringParams.optString("+is_first_session", "false"))) {
            // Uses the activity given to the constructor.
            Application application = tempActivity.getApplication();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "clicked");
            hashMap.put("category", "FIRST_TIME_APP_OPEN");
            hashMap.put("label", "FIRST_TIME_APP_OPEN");
            hashMap.put("screenName", "deepLink");
            AnalyticsEvent setEventProperty = AnalyticsEventFactory.create(Product.GENERAL.getProduct(), "buttonClick", hashMap);
            AnalyticsManager.INSTANCE.routeEvent(setEventProperty, application);
        }
    }
}
