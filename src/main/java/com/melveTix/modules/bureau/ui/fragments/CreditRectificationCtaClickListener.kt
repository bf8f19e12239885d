/*
 * Handles clicks on the rectification call-to-action. The view model's isLoading flag picks one of
 * two paths. If it is true, the handler logs a "howItWorks" button click and shows
 * HowRectificationWorksFragment as a bottom sheet. If it is false, it logs a "knowMore" button
 * click and starts the React Native entry activity with the collections plan, a purchase flag, the
 * quotes and journey ids. All inputs come from the owner fragment's view model, and none of that
 * state is changed here.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.models.AppJourneys
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.reactNative.PbReactNativeEntryActivity
import app.analytics.ScreenTracker as ScreenHistory
import app.analytics.AnalyticsEventFactory
import java.util.UUID

class CreditRectificationCtaClickListener(
    private val owner: CreditRectificationFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both branches send the same event and differ only in its label. After that, the true
        // case stays inside the app as a sheet and the false case leaves for the React Native
        // activity.
        if (owner.viewModel.isLoading) {
            val appContext = owner.viewModel.app
            val previousScreenName = ScreenHistory.previousScreen
            val params = HashMap<String, Any>()
            params["category"] = "buRectifyBanner"
            params["action"] = "clicked"
            params["screenName"] = "buDashboard"
            params["previousScreen"] = previousScreenName
            params["label"] = "howItWorks"
            val event = AnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", params)
            // The event goes through the view model's application context rather than the clicked
            // view's context.
            AnalyticsManager.routeEvent(event, appContext)

            // Opens the explanation as a bottom sheet
            val fragment = HowRectificationWorksFragment()
            // The arguments are attached before show, so the mode and width flags are
            // already set when the sheet is shown.
            fragment.arguments = Bundle().apply {
                putSerializable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET)
                putBoolean("WRAP_DIALOG_WIDTH", false)
            }
            fragment.show(
                owner.requireActivity().supportFragmentManager,
                HowRectificationWorksFragment::class.java.simpleName
            )
        } else {
            val appContext = owner.viewModel.app
            val previousScreenName = ScreenHistory.previousScreen
            val params = HashMap<String, Any>()
            params["category"] = "buRectifyBanner"
            params["action"] = "clicked"
            params["screenName"] = "buDashboard"
            params["previousScreen"] = previousScreenName
            params["label"] = "knowMore"
            val event = AnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", params)
            AnalyticsManager.routeEvent(event, appContext)

            // Counts as purchased unless an eligible plan reports a non-successful last payment
            val isChrPurchased = if (owner.viewModel.creditProfile!!.collectionsPaymentPlan?.evreRoPaymentPlan != null &&
                owner.viewModel.creditProfile?.evreRo?.eligible!! &&
                owner.viewModel.creditProfile?.evreRo?.lastPaymentDetails?.paymentStatus != null
            ) {
                // The comparison ignores case, so "SUCCESS" gives true and "failed" gives false.
                // The code only reaches this line when a plan exists, the user is eligible and a
                // status is present. creditProfile must be non-null, and eligible must be set
                // whenever a plan exists, or the !! operators throw.
                owner.viewModel.creditProfile?.evreRo?.lastPaymentDetails?.paymentStatus.equals("success", true)
            } else {
                // Any missing plan, failed eligibility or absent status falls through to true.
                true
            }
            // The bundle names the React Native stack to open and carries the data that stack
            // reads.
            val intent = Intent(owner.activity, PbReactNativeEntryActivity::class.java)
                .putExtras(Bundle().apply {
                    putString("REACT_NATIVE_STACK_NAME", "cp_rectification")
                    val COLLECTIONS_PAYMENT_PLAN: String = "collectionsPaymentPlan"
                    val IS_CHR_PURCHASED = "isChrPurchased"
                    putString(
                        COLLECTIONS_PAYMENT_PLAN,
                        Gson().toJson(owner.viewModel.creditProfile!!.collectionsPaymentPlan)
                    )
                    putBoolean(IS_CHR_PURCHASED, isChrPurchased)
                    putBoolean("isFromDeeplink", owner.viewModel.isFromDeeplink)
                    putBoolean("isFromNotificationClick", owner.viewModel.isFromNotificationClick)
                    // The quotes are sent as a JSON string because a Bundle cannot hold the list
                    // directly.
                    putString("quoteItemList", com.google.gson.Gson().toJson(owner.viewModel.quotes))
                    putString("visitId", VisitAllocator.findVisitId(AppJourneys.BUREAU.journey))
                    // A new random session id is made on every click, so each launch gets its own
                    // session.
                    putString("sessionId", UUID.randomUUID().toString())
                    // quotes must be non-null and non-empty, because only the first quote's userId
                    // is sent.
                    putString("collectionsUserId", owner.viewModel.quotes!![0].userId)
                })
            // Request code 12121 tags the result for the activity's onActivityResult. If the
            // fragment is detached, activity is null and nothing starts.
            owner.activity?.startActivityForResult(intent, 12121)
        }
    }
}
