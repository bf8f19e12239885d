/*
 * Drives the credit health report landing screen and hands off to payment. onBindingReady picks
 * free-trial or multi-plan mode and ties the loading state to the buttons. It keeps the selected
 * plan in local variables that the observers and click listeners capture, so a click sends the
 * last chosen plan to fetchEvreRo. When the view model's state reports a generated payment token,
 * the screen opens HealthReportPaymentActivity under request 222 and logs an analytics event.
 * onActivityResult then does one of three things: it passes a successful payment back to its own
 * caller and closes, repeats the payment through the description fragment's CTA, or re-enables the
 * secondary button.
 */
package com.calralia.paisabazar.calvafen.downloadReport.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment
import app.databinding.ActionsBinding
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import calvafen.args.EvreRoArgs
import app.bureau.viewmodel.BureauLandingVM
import app.bureau.viewmodel.ChrMultiPlanVM

/**
 * Landing screen for the credit health report, in one of two modes. Free-trial mode runs when
 * remote config enables it and evreRo.chrFreeTrial is non-null. Otherwise the screen shows
 * the multi-plan picker.
 */
class EvreRoLandingActivity :
    PbBaseActivity<BureauLandingVM, ActionsBinding>(BureauLandingVM::class) {

    companion object EvreRoCompanion {
        @JvmField
        val companion = this

        @JvmField
        val serviceFactory = this

        @JvmStatic
        fun intentBuilder(): EvreRoArgs = EvreRoArgs()

        fun builder(): EvreRoArgs = intentBuilder()

        /** Opens the landing screen from the report download sheet of the RN screens; the answer comes back under 223 (ActivityModule reloads the report). */
        fun startForResultActvitysItForDownload(activity: Activity, bundle: Bundle) {
            activity.startActivityForResult(Intent(activity, EvreRoLandingActivity::class.java).putExtras(bundle), 223)
        }

        /** As above, for the native report (JOURNEY_TYPE); the answer comes back under 222 (CreditReportActivity). */
        fun startForResultActvitysItForDownloadMainActivity(activity: Activity, bundle: Bundle) {
            activity.startActivityForResult(Intent(activity, EvreRoLandingActivity::class.java).putExtras(bundle), 222)
        }
    }

    /**
     * Requests 222 and 223 are handled the same way; 222 is the code this screen uses below to
     * launch HealthReportPaymentActivity. When no data intent comes back, as when the payment
     * screen's toolbar calls finish() without setting a result, both flags are false. Only the
     * final else then runs, which re-enables the secondary button that its click handler disabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222 || requestCode == 223) {
            val returnIntent = Intent()
            // Each flag defaults to false when data is null or the extra is absent.
            val paymentStatus = data?.getBooleanExtra("PAYMENT_STATUS", false) ?: false
            val retrayPayment = data?.getBooleanExtra("RETRY_PAYMENT", false) ?: false
            // A successful payment is forwarded with RESULT_OK to whoever started this screen,
            // copying PAYMENT_PAGE_BACK, and this screen closes. The data!! is reached only when
            // paymentStatus is true, which requires data to be non-null.
            if (paymentStatus) {
                returnIntent.putExtra("PAYMENT_STATUS", paymentStatus)
                returnIntent.putExtra("PAYMENT_PAGE_BACK", data!!.getBooleanExtra("PAYMENT_PAGE_BACK", false))
                this.setResult(Activity.RESULT_OK, returnIntent)
                this.finish()
            } else if (retrayPayment) {
                // Precondition: evreRoContainer holds a
                // EvreRoLandingDescriptionFragment whose view exists. The cast and button!!
                // throw otherwise.
                val descriptionFragment = (supportFragmentManager.findFragmentById(R.id.evreRoContainer) as EvreRoLandingDescriptionFragment)
                val button = descriptionFragment.view?.findViewById<MaterialButton>(R.id.cta)
                // Simulates a tap on the fragment's CTA, so the retry goes through the same click
                // handler a user tap would trigger.
                button!!.performClick()
            } else binding!!.secondaryButton.isEnabled = true
        }
    }

    /**
     * Inflates the layout and checks each required child in a fixed order. id is updated before
     * each lookup, so the first missing view is the one named in the thrown NullPointerException.
     * Only the views passed to ActionsBinding are kept; the other lookups serve as presence
     * checks.
     */
    override fun createBinding(): ActionsBinding {
        val view = layoutInflater.inflate(2131558455, null, false)
        var id = 2131361927
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361927) != null) {
            id = 2131362045
            val primaryButton: MaterialButton? = ViewBindings.findChildViewById(view, 2131362045)
            if (primaryButton != null) {
                id = 2131362053
                val icon: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131362053)
                if (icon != null) {
                    id = 2131362083
                    val secondaryButton: MaterialButton? = ViewBindings.findChildViewById(view, 2131362083)
                    if (secondaryButton != null) {
                        id = 2131362256
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362256) != null) {
                            id = 2131362271
                            val container: ConstraintLayout? = ViewBindings.findChildViewById(view, 2131362271)
                            if (container != null) {
                                id = R.id.evreRoContainer
                                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.evreRoContainer) != null) {
                                    id = 2131363251
                                    val actions: LinearLayoutCompat? = ViewBindings.findChildViewById(view, 2131363251)
                                    if (actions != null) {
                                        id = R.id.toolbar
                                        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                            id = 2131364268
                                            val title: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131364268)
                                            if (title != null) {
                                                id = 2131364284
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364284) != null) {
                                                    id = 2131364374
                                                    val messageText: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131364374)
                                                    if (messageText != null) {
                                                        id = 2131364412
                                                        val noteText: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131364412)
                                                        if (noteText != null) {
                                                            id = 2131364808
                                                            val separator: View? = ViewBindings.findChildViewById(view, 2131364808)
                                                            if (separator != null) {
                                                                return ActionsBinding(
                                                                    view as ConstraintLayout,
                                                                    primaryButton,
                                                                    icon,
                                                                    secondaryButton,
                                                                    container,
                                                                    actions,
                                                                    title,
                                                                    messageText,
                                                                    noteText,
                                                                    separator
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view whose lookup failed, so getResourceName reports that view's
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * selectedPlan and price are local vars captured by the lambdas below. Their values at click
     * time are whatever the last assignment in either branch left.
     */
    override fun onBindingReady() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val viewModel = getViewModel()
        val evreRo = viewModel.evreRo
        var selectedPlan: String? = ""
        var price = "Premium"

        // Free-trial mode puts the offer on the secondary button and the actions row. The title is
        // formatted from chr_free_cta_max_discount, with the trial's post-trial total and its
        // validity days as the two arguments.
        if (AppRemoteConfig.isChrFreePlanEnabled && viewModel.evreRo.chrFreeTrial != null) {
            binding!!.secondaryButton.text = AppRemoteConfig.chrLandingCtaButtonText
            binding!!.title.text = getString(
                R.string.chr_free_cta_max_discount,
                viewModel.evreRo.chrFreeTrial!!.totalAmountPostCHRFreeTrial,
                viewModel.evreRo.chrFreeTrial!!.chrFreeTrialValidityInDays
            )
            binding!!.actions.visibility = View.VISIBLE

            // While loading, the icon replaces the actions row; a null value leaves both as they
            // are.
            viewModel.isLoading.observe(this) { isLoading: Boolean? ->
                when (isLoading) {
                    true -> {
                        binding!!.icon.visibility = View.VISIBLE
                        binding!!.actions.visibility = View.GONE
                    }
                    false -> {
                        binding!!.icon.visibility = View.GONE
                        binding!!.actions.visibility = View.VISIBLE
                    }
                    null -> return@observe
                }
            }

            // selectedPlan becomes the free-trial plan's name. It stays an empty string when
            // paymentPlan has no chrFreeTrialPlan, and then a click sends "" to fetchEvreRo.
            selectedPlan = ""
            price = ""
            val chrFreeTrialPlan = evreRo.paymentPlan.chrFreeTrialPlan
            if (chrFreeTrialPlan != null) {
                val planInfo = chrFreeTrialPlan.planName
                selectedPlan = planInfo
                price = planInfo as String
            }

            // In this mode the icon acts as a back control.
            binding!!.icon.setOnClickListener {
                onBackPressed()
            }
        } else {
            // Multi-plan mode hides the free-trial controls and shows the container, so only
            // primaryButton can trigger a fetch here.
            var selectedPosition = 0
            var previousPosition = 0
            binding!!.secondaryButton.visibility = View.GONE
            binding!!.actions.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE

            // primaryButton is disabled while a fetch is loading, so taps cannot start another
            // fetchEvreRo until loading ends; null is ignored.
            viewModel.isLoading.observe(this) { isLoading: Boolean? ->
                when (isLoading) {
                    true -> binding!!.primaryButton.isEnabled = false
                    false -> binding!!.primaryButton.isEnabled = true
                    null -> return@observe
                }
            }

            binding!!.icon.visibility = View.GONE

            // The plan comes from ChrMultiPlanVM.selectedPlan, read through the class rather than
            // an instance. Example: STANDARD sets selectedPosition to 1 and price to "STANDARD".
            // With no chrFreeTrialPlan, selectedPlan also becomes "STANDARD"; otherwise the trial
            // plan's name wins. Until this observer first delivers a plan, selectedPlan keeps its
            // initial empty string.
            ChrMultiPlanVM.selectedPlan.observe(this) { chrPlan: ChrMultiPlanView.ChrPlan? ->
                when (chrPlan) {
                    ChrMultiPlanView.ChrPlan.PREMIUM -> selectedPosition = 0
                    ChrMultiPlanView.ChrPlan.STANDARD -> selectedPosition = 1
                    ChrMultiPlanView.ChrPlan.BASIC -> selectedPosition = 2
                    null -> return@observe
                }
                price = chrPlan.name
                selectedPlan = evreRo.paymentPlan.chrFreeTrialPlan?.planName ?: price
                if (previousPosition != selectedPosition) {
                    previousPosition = selectedPosition
                }
            }
        }

        // The secondary button disables itself on click. onActivityResult re-enables it when a
        // result comes back with neither success nor retry.
        binding!!.secondaryButton.setOnClickListener {
            binding!!.secondaryButton.isEnabled = false
            viewModel.fetchEvreRo(selectedPlan ?: "")
        }

        binding!!.primaryButton.setOnClickListener {
            viewModel.fetchEvreRo(selectedPlan ?: "")
        }

        // Collection starts each time the screen reaches STARTED and stops when it drops below. On
        // a generated token, the htmlForm from paymentTokenResponse is sent as URL to
        // HealthReportPaymentActivity; the !! throws if htmlForm is null.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    if (state.isPaymentTokenGenerated) {
                        val bundle = Bundle()
                        bundle.putString("URL", state.paymentTokenResponse?.htmlForm!!)
                        val intent = Intent(this@EvreRoLandingActivity, HealthReportPaymentActivity::class.java)
                            .putExtras(bundle)
                        startActivityForResult(intent, 222)
                        // Clearing the flag and the response on the state object means that
                        // collecting the same object again does not open the payment screen a
                        // second time.
                        state.isPaymentTokenGenerated = false
                        state.paymentTokenResponse = null
                        val vm: BaseVM = viewModel
                        // Logs a buttonClick analytics event for the bureau product that records
                        // the paid report unlock.
                        val params = HashMap<String, String>()
                        params["action"] = "clicked"
                        params["category"] = "unlockInsights"
                        params["label"] = "paidEvreRoReportUnlockCTA"
                        val event: AnalyticsEvent =
                            AnalyticsEventFactory.buildEvent(Product.BUREAU.product, "buttonClick", params)
                        AnalyticsManager.routeEvent(event, this@EvreRoLandingActivity)
                    }
                }
            }
        }

        // isLoaded is true only in free-trial mode, which selects "buEvreRoLandingPage".
        // Otherwise landingPage is "bucredithealthmultiplanpage".
        viewModel.isLoaded = AppRemoteConfig.isChrFreePlanEnabled && viewModel.evreRo.chrFreeTrial != null
        viewModel.landingPage = if (viewModel.isLoaded) "buEvreRoLandingPage" else "bucredithealthmultiplanpage"
    }

    /**
     * Routes the toolbar's up action through the same back handling as the system back button and
     * reports it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
