/*
 * Builds analytics events for the Bureau product and hands them to AnalyticsManager, except search
 * results, which go straight to Firebase Analytics. Each method fills a fresh HashMap with
 * category, action, screenName, previousScreen and usually label, turns it into an event with
 * WEAnalyticsEventFactory.create under the Bureau product code and an event name, then routes it
 * with the given context. Where a caller map is accepted, it is merged after the defaults, so its
 * keys replace them. The companion exposes the BureauTracker object as tracker and adds shortcuts,
 * two of which delegate to it.
 */
package analytics2

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager

import app.analytics.AnalyticsEventFactory as WEAnalyticsEventFactory

import app.analytics.AnalyticsParams.ownerId
import app.analytics.AnalyticsParams.sessionId

import java.util.ArrayList
import java.util.HashMap

class BureauAnalytics {
    object BureauTracker {
        /**
         * Sends a "buttonClick" event with action "clicked"; passing a map that holds "action" to
         * "tapped" would replace "clicked", because the map is merged last.
         */
        @JvmStatic fun trackButtonClickWithMap(context: Context, currentScreenName: String, previousScreenName: String,category: String?,label: String?, map: HashMap<String, Any>? = null) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] = category
            defaultMap["action"] = "clicked"
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            // A null label leaves the key out entirely, whereas most other methods here store a
            // null label.
            if (label != null) {
                defaultMap["label"] = label
            }
            if (map != null) defaultMap.putAll(map)
            val event = WEAnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", defaultMap)
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Category and action are fixed, so callers only choose the label and screen names; the
         * label is stored even when null.
         */
        @JvmStatic fun trackApplyFormSubmit(context: Context, currentScreenName:String, previousScreenName:String,  label:String?) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] ="buApplyFormSubmit"
            defaultMap["action"] = "submitted"
            defaultMap["label"] = label
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            val event = WEAnalyticsEventFactory.create(
                Product.BUREAU.product,
                "formSubmit",
                defaultMap
            )
            AnalyticsManager.routeEvent(event, context)

        }

        /**
         * The caller map is merged after the fixed category, so it can rename the strip being
         * reported.
         */
        @JvmStatic fun trackWhatsappConsentView(context: Context, currentScreenName: String, previousScreenName: String, map: HashMap<String, Any>?){
            val defaultMap = HashMap<String, Any?>()
            defaultMap["action"] = "viewed"
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            defaultMap["category"] = "buWhatsappConsentStrip_ApplyForm"
            if (map != null) {
                defaultMap.putAll(map)
            }
            val event = WEAnalyticsEventFactory.create(Product.BUREAU.product, "virtualScreenView", defaultMap)
            AnalyticsManager.routeEvent(event, context)
        }
        @JvmStatic fun trackScreenView(context: android.content.Context,currentScreenName:String,previousScreenName:String,category: String,action:String,label:String) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] = category
            // The action both picks the event name below and is stored, except that
            // "virtualScreenView" is stored as "viewed".
            defaultMap["action"] = if (action == "virtualScreenView") "viewed" else action
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            defaultMap["label"] = label
            // Traces: "clicked" gives event "buttonClick" with action "clicked";
            // "virtualScreenView" gives event "virtualScreenView" with action "viewed"; any other
            // action, say "expanded", gives "screenView" and keeps "expanded".
            val eventName = when (action) {
                "viewed" -> "screenView"
                "clicked" -> "buttonClick"
                "virtualScreenView" -> "virtualScreenView"
                else -> "screenView"
            }
            val event =
                WEAnalyticsEventFactory.create(Product.BUREAU.product, eventName, defaultMap)
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Screen names default to sessionId and ownerId from AnalyticsParams when omitted, and the
         * event name is used as given.
         */
        @JvmStatic fun trackEvent(context: Context, currentScreenName:String=sessionId,previousScreenName:String=ownerId,category: String?,action: String,label: String,eventName:String,map:HashMap<String, Any>? = null) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] = category
            // An empty action omits the key; "clicked" is kept and every other value, such as
            // "submitted", is reported as "viewed".
            if (action.isNotEmpty()) {
                defaultMap["action"] = if (action == "clicked") action else "viewed"
            }
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            defaultMap["label"] = label
            if (map != null) {
                defaultMap.putAll(map)
            }
            val event =
                WEAnalyticsEventFactory.create(Product.BUREAU.product, eventName, defaultMap)
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Logs the Firebase event "view_search_results" directly, without AnalyticsManager;
         * itemListName fills item_list, category and offerType alike.
         */
        @JvmStatic fun trackViewSearchResults(
            context: android.content.Context,
            currentScreenName:String,
            previousScreenName:String,
            bundles: ArrayList<Bundle>?,
            itemListName: String,
            userType: String?,
            customerId:String,
            monthlyIncome:String?,
            employmentType:String?,
            pbSource:String, userMap: Bundle) {
            val fb = FirebaseAnalytics.getInstance(context)
            val paramBundle = Bundle().apply {
                // Each Bundle in the list becomes one item of the results list.
                putParcelableArrayList("items", bundles)
                putString("item_list", itemListName)
                putString("screenName", currentScreenName)
                putString("previousScreen", previousScreenName)
                putString("category", itemListName)
                putString("action", "viewed")
                putString("userType", userType)
                putString("lob", "bureau")
                putString("offerType", itemListName)
                putString("customerId", customerId)
                putString("monthlyIncome", monthlyIncome)
                putString("employmentType", employmentType)
                // An empty pbSource is left out rather than stored as an empty string.
                if(pbSource.isNotEmpty()){
                    putString("pbSource", pbSource)
                }
                // Merged last, so any key in userMap replaces the value set above.
                putAll(userMap)
            }
            fb.logEvent("view_search_results", paramBundle)

        }


        /**
         * Reports the answer to a bureau profile request of the long or short form ([flow]):
         * action "success" or "failure" from the response status, with its status code.
         */
        @JvmStatic fun trackBureauProfile(context: Context, currentScreenName: String, previousScreenName: String, profile: com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse, flow: String) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] = "buProfile"
            defaultMap["action"] = if (profile.status) "success" else "failure"
            defaultMap["label"] = flow
            defaultMap["statusCode"] = profile.statusCode
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            // Shares the "formSubmit" event name with the apply form, told apart by the
            // "buProfile" category.
            val event = WEAnalyticsEventFactory.create(Product.BUREAU.product, "formSubmit", defaultMap)
            AnalyticsManager.routeEvent(event, context)
        }
    }

    companion object {
        @JvmField
        val tracker = BureauTracker

        @JvmStatic
        fun trackDashboardClick(context: Context, currentScreenName: String, previousScreenName: String, label: String?) {
            val defaultMap = HashMap<String, Any?>()
            defaultMap["category"] = "buDashboardClick"
            defaultMap["action"] = "clicked"
            defaultMap["screenName"] = currentScreenName
            defaultMap["previousScreen"] = previousScreenName
            defaultMap["label"] = label
            val event =
                WEAnalyticsEventFactory.create(
                    Product.BUREAU.product,
                    "buttonClick", defaultMap
                )
            AnalyticsManager.routeEvent(event, context)
        }

        fun trackSearchResults(
            context: android.content.Context,
            screenName:String,
            previousScreenName: String,
            bundles: ArrayList<Bundle>, category: String, customerId:String, monthlyIncome:String?, employmentType:String?, userMap: Bundle) {
            tracker.trackViewSearchResults(context, screenName,previousScreenName, bundles, category, "nohit", customerId,monthlyIncome,employmentType,"bureauDashboard", userMap)

        }
        @JvmStatic
        @JvmOverloads
        fun trackButtonClick(context: android.content.Context, screenName:String,previousScreenName:String,category: String,label: String, userMap: HashMap<String, Any>? = null) {
            tracker.trackEvent(context, screenName, previousScreenName, category, "clicked", label, "buttonClick", userMap)

        }
    }
}
