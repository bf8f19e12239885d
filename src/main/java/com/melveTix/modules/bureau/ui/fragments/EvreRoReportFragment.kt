/*
 * Shows a subscription card whose layout depends on the user's credit profile. Each profile
 * emitted by BureauDataManager.creditProfile goes to onCreditProfileLoaded. That method stores the
 * profile and three flags on the view model, then picks one of three layouts: active plan,
 * cancelled plan with an end date, or an offer to start the plan. Button handlers log analytics,
 * then open a guidance dialog, launch a React Native screen, or call back into the parent
 * fragment. The parent fragment must be a CreditReportFragment, because handlers cast to it.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import analytics2.BureauAnalytics
import app.ui.base.AnalyticsBaseFragment
import app.bureau.BureauDataManager
import com.google.gson.Gson
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.reactNative.PbReactNativeEntryActivity
import com.melveTix.utils.extensions.setSafeOnClickListener
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import bureau.ui.BureauDashboardFragment as CreditReportFragment
import androidx.core.os.bundleOf
import app.databinding.ButtonRowBinding2
import app.analytics.AnalyticsEvent
import app.credit.observers.CreditGuidanceFragment
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEventFactory
import calvafen.offers.PreApprovedOffersVm
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.HashMap

class EvreRoReportFragment :
    AnalyticsBaseFragment<PreApprovedOffersVm, ButtonRowBinding2>(PreApprovedOffersVm::class) {

    override fun getScreenName(): String {
        return "buEvreRoReport"
    }

    override fun isLegacyFragment(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ButtonRowBinding2 {
        return ButtonRowBinding2.inflate(inflater, parent, false)
    }

    override fun onViewReady(view: View) {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Each new emission reruns the whole layout choice, including the view analytics events.
        BureauDataManager.creditProfile.observe(viewLifecycleOwner) { response ->
            onCreditProfileLoaded(response)
        }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    /**
     * A cancelled billing status takes priority over payment success. For example, if the next
     * billing status is "cancelled" and the last payment status is "SUCCESS", isVisible becomes
     * true and isLoaded false, so the cancelled layout is shown. Both string checks ignore case,
     * and a missing status counts as false.
     */
    fun onCreditProfileLoaded(creditProfile: CreditProfileResponse?) {
        viewModel.creditProfile = creditProfile
        val paymentStatus: String? =
            creditProfile?.evreRo?.chrFreeTrial?.chrNextBillingDetail?.status
        viewModel.isVisible =
            paymentStatus != null && paymentStatus.equals("CANCELLED", true)

        if (!viewModel.isVisible) {
            val paymentStatus1: String? =
                creditProfile?.evreRo?.lastPaymentDetails?.paymentStatus
            viewModel.isLoaded =
                paymentStatus1 != null && paymentStatus1.equals(
                    "success",
                    true
                )
        } else {
            viewModel.isLoaded = false
        }
        // isTapped needs both the remote-config switch and a free-trial object in the profile. It
        // then drives button text and analytics labels in every branch below.
        viewModel.isTapped = (AppRemoteConfig.isChrFreePlanEnabled && creditProfile?.evreRo?.chrFreeTrial != null)
        val isEligible = viewModel.creditProfile?.evreRo?.eligible == true

        // If the profile is not eligible, or it has pre-approved offers and no successful payment,
        // this method leaves every view untouched. That includes the root layout's visibility.
        if (isEligible && (!viewModel.hasPreApprovedOffers || viewModel.isLoaded)) {
            binding!!.rootLayout.visibility = VISIBLE
            if (viewModel.isLoaded) {
                // Whether the view event is sent is controlled by callViewEvent on the view model;
                // this method never changes that flag.
                if (viewModel.callViewEvent) {
                    val eventData = HashMap<String, Any>()
                    eventData["screenName"] = "buDashboard"
                    eventData["action"] = "viewed"
                    eventData["category"] = "evreRoActive"
                    AnalyticsManager.routeEvent(
                        AnalyticsEventFactory.createEvent(
                            Product.BUREAU.product,
                            "virtualScreenView",
                            eventData
                        ),
                        context
                    )
                }
                binding!!.leftLayout.visibility = VISIBLE
                binding!!.firstText.visibility = VISIBLE
                binding!!.rightLayout.visibility = GONE
                // For a non-trial profile the third button gets text from a string resource;
                // otherwise it keeps the text it already had.
                if (!viewModel.isTapped) {
                    binding!!.thirdButton.text = getString(2131887451)
                }
                setBtnClickListener()
            } else if (viewModel.isVisible) {
                binding!!.firstText.visibility = INVISIBLE
                binding!!.leftLayout.visibility = VISIBLE
                binding!!.secondText.visibility = VISIBLE
                binding!!.buttonContainer.visibility = VISIBLE
                // Only the part before the first space is kept, so a value made of a date and a
                // time keeps just the date.
                val leadDate: String? =
                    viewModel.creditProfile?.evreRo?.lastPaymentDetails?.leadTime?.split(" ")?.first()
                val maxValidity: String? =
                    viewModel.creditProfile?.evreRo?.lastPaymentDetails?.subscriptionMaxValidity
                // Plan end date: lead date plus the validity in days, empty when it cannot be worked out
                var validTill = ""
                if (maxValidity != null) {
                    // The validity is read as a whole number of days. For example, "30" moves the
                    // end date 30 days past the lead date.
                    val validityDays = maxValidity.toLong()
                    if (leadDate != null) {
                        // LocalDate.parse accepts only the ISO year-month-day form. Any other
                        // text, or the word "None" in any case, leaves the end date empty instead
                        // of failing.
                        validTill = try {
                            if (!TextUtils.isEmpty(leadDate) && !leadDate.equals("None", true)) {
                                LocalDate.parse(leadDate).plusDays(validityDays)
                                    .format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                            } else {
                                ""
                            }
                        } catch (e: Exception) {
                            ""
                        }
                    }
                }
                binding!!.thirdText.text = validTill

                setBtnClickListener()
            } else {
                // This is the offer layout for an eligible profile that has no successful payment
                // and is not cancelled. Its analytics label records which offer text is shown.
                if (viewModel.callViewEvent) {
                    val eventData = HashMap<String, Any>()
                    eventData["screenName"] = "buDashboard"
                    eventData["action"] = "viewed"
                    eventData["category"] = "Chr_NonPaPq"
                    eventData["label"] = if (viewModel.isTapped) "tryforfree" else "unlocknow"
                    AnalyticsManager.routeEvent(
                        AnalyticsEventFactory.createEvent(
                            Product.BUREAU.product,
                            "virtualScreenView",
                            eventData
                        ),
                        context
                    )
                }
                binding!!.rightLayout.visibility = VISIBLE
                binding!!.leftLayout.visibility = GONE
                // Only the trial case changes the first button's text; otherwise the layout's text
                // stays.
                if (viewModel.isTapped)
                    binding!!.firstButton.text = getString(2131888730)
                // The click logs the chosen action and then hands off to the parent's
                // onFactorClick. The cast fails at click time if the parent is not a
                // CreditReportFragment.
                binding!!.firstButton.setSafeOnClickListener {
                    val action = if (viewModel.isTapped) {
                        "tryforfree"
                    } else {
                        "unlocknow"
                    }
                    BureauAnalytics.BureauTracker.trackScreenView(
                        viewModel.app.applicationContext,
                        AnalyticsParams.sessionId,
                        AnalyticsParams.ownerId,
                        "Chr_NonPaPq",
                        "clicked",
                        action
                    )

                    (parentFragment as CreditReportFragment).onFactorClick(5)
                }
            }
        }
    }

    /**
     * Called by both the active and the cancelled layouts. Each call sets new listeners on the two
     * buttons, replacing the ones set before.
     */
    private fun setBtnClickListener() {
        binding!!.secondButton.setSafeOnClickListener {
            BureauAnalytics.BureauTracker.trackScreenView(
                viewModel.app.applicationContext,
                AnalyticsParams.sessionId,
                AnalyticsParams.ownerId,
                "evreRoActive",
                "clicked",
                "unlockexpertguidance"
            )

            // The dialog opens only when addOnEligible is explicitly false and expert guidance was
            // already bought. A null addOnEligible, or any other combination, goes to the React
            // Native screen.
            if (viewModel.creditProfile?.evreRo?.addOnEligible == false && viewModel.creditProfile?.evreRo?.lastPaymentDetails?.isExpertGuidancePurchased() == true) {
                // The dialog uses the parent fragment's manager. The non-null assertion throws if
                // this fragment has no parent.
                CreditGuidanceFragment().apply { arguments = bundleOf("FRAGMENT_MODE" to FragmentMode.DIALOG) }
                    .show(parentFragment?.fragmentManager!!, null)
            } else {
                val intent = Intent(activity, PbReactNativeEntryActivity::class.java)
                val bundle = Bundle()
                bundle.putString(
                    "REACT_NATIVE_STACK_NAME",
                    "chr_expert_guidance"
                )
                bundle.putString(
                    "addOnExpertSessionPlan",
                    Gson().toJson(viewModel.creditProfile?.evreRo?.paymentPlan?.addOnExpertSessionPlan)
                )
                intent.putExtras(bundle)
                // The activity starts the screen, so the result goes to the activity's
                // onActivityResult, not to this fragment.
                activity?.startActivityForResult(intent, 11007)
            }
        }
        binding!!.thirdButton.setSafeOnClickListener {
            // The label reflects the button text chosen earlier: the trial case reads as plan
            // management, the other as the health report.
            val action = if (viewModel.isTapped) {
                "managemyplan"
            } else {
                "gethealthreport"
            }
            BureauAnalytics.BureauTracker.trackScreenView(
                viewModel.app.applicationContext,
                AnalyticsParams.sessionId,
                AnalyticsParams.ownerId,
                "evreRoActive",
                "clicked",
                action
            )
            (parentFragment as CreditReportFragment).onFactorClick(5)
        }
    }
}
