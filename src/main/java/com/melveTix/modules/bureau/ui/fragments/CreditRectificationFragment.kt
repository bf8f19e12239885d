/*
 * Shows a banner offering to rectify negative credit accounts, built from the credit profile that
 * BureauDataManager publishes. onViewReady observes that profile, and each update runs
 * onProfileLoaded. onProfileLoaded stores the profile, its COLLECTIONS product and that product's
 * quotes on the shared OffersHostVm, then fills the header, the benefit bullets, the account list
 * and the status pager. The view model carries state between calls: setupAccountsAdapter reads its
 * quotes, and the button handlers read selectedProduct and recentBureau and set flags before
 * navigating. onProfileLoaded returns before touching any view when required parts of the profile
 * are missing.
 */
package com.melveTix.modules.bureau.ui.fragments

import app.bureau.rectify2.AccountQuoteAdapter
import app.bureau.rectify2.StatusBannerAdapter
import app.analytics.AnalyticsEventFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ui.base.AnalyticsBaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.module.bureau.BureauUtils
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.utils.extensions.setSafeOnClickListener
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel
import app.bureau.BureauDataManager
import app.databinding.HomeTabsBinding
import app.analytics.AnalyticsEvent
import spans.makeLinks
import util.AppUtil
import calvafen.offers.OffersHostVm

class CreditRectificationFragment : AnalyticsBaseFragment<OffersHostVm, HomeTabsBinding>(OffersHostVm::class) {

    companion object {
        /**
         * Only on this tab index does a profile load send the viewed event and press the action
         * button for notification or deeplink entry.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Makes the auto-scroll coroutine start once per view; onViewReady resets it because each new
     * view has its own lifecycle scope.
     */
    private var bannerCollected = false

    private var isFirstLoad = true

    /** True while the accounts list shows collapsed (CreditRectificationViewAllListener flips it). */
    var isFirstVisit = true

    /**
     * Runs for every profile update. A null m leaves selectedProduct null, so the method returns
     * at the first check.
     */
    private fun onProfileLoaded(m: CreditProfileResponse?) {
        viewModel.creditProfile = m

        viewModel.selectedProduct = viewModel.creditProfile?.creditRectificationEligibilty?.crosssellable?.products?.product?.get("COLLECTIONS")

        // Returns unless the COLLECTIONS product, the evreRo block and its last payment status all
        // exist.
        if (viewModel.selectedProduct == null || viewModel.creditProfile?.evreRo == null || viewModel.creditProfile!!.evreRo!!.lastPaymentDetails.paymentStatus == null) {
            return
        }
        viewModel.quotes = viewModel.selectedProduct?.quoteDetails?.quoteList
        // At least one of these must be present: a first quote, score-plus details, or a non-empty
        // sub-product list.
        if (viewModel.quotes?.getOrNull(0) == null && viewModel.selectedProduct?.quoteDetails?.scorePlus == null && (viewModel.selectedProduct?.subProductList?.size ?: 0) < 1) {
            return
        }
        // The viewed event goes out on every update that reaches this point, not once per screen.
        if (viewModel.fragmentIndex == DEFAULT_INDEX) {
            val extras = HashMap<String, String>()
            extras["screenName"] = "buDashboard"
            extras["action"] = "viewed"
            extras["category"] = "buRectifyBanner"
            extras["label"] = "budashboardRectification"
            AnalyticsManager.routeEvent(
                AnalyticsEventFactory.create(
                    Product.BUREAU.product,
                    "virtualScreenView",
                    extras
                ),
                context
            )

        }
        // True only for a score-plus customer whose order status is other than STARTED, ignoring
        // case. A status of COMPLETED gives true, while STARTED or a null order gives false. The
        // value picks the button text here and chooses header or content layout below.
        viewModel.isLoading = viewModel.selectedProduct?.quoteDetails?.scorePlus?.scorePlusCustomer == true && viewModel.selectedProduct?.quoteDetails?.order != null && viewModel.selectedProduct?.quoteDetails?.order?.orderStatus != null &&
                !viewModel.selectedProduct?.quoteDetails!!.order!!.orderStatus.equals(
                    "STARTED", true
                ) // checking if scoreplus user is active or not

        if (viewModel.isLoading) {
            binding!!.firstText.visibility = View.VISIBLE
            binding!!.actionButton.text = getString(R.string.pre_dispute_my_account)
        } else {
            binding!!.firstText.visibility = View.GONE
            binding!!.actionButton.text = getString(R.string.proceed_to_next_screen)
        }

        // The first word of the banner title is read as the count. A title starting with "3" gives
        // the plural header and one starting with "1" gives the singular. The first word must
        // parse as an integer for toInt.
        binding!!.secondText.text = viewModel.selectedProduct?.subProductList?.get(0)?.bannerTitle
        var negativeAccounts =
            viewModel.selectedProduct?.subProductList?.get(0)?.bannerTitle?.split(" ")?.get(0)?.toInt()
        if (negativeAccounts != null) {
            if (negativeAccounts > 1) binding!!.header.text.text =
                "$negativeAccounts Negative Accounts"
            else binding!!.header.text.text = "$negativeAccounts Negative Account"
        }
        val benefits = resources.getStringArray(R.array.rectification_benefits)
        // Caps the bullets at three: an array of five gives 3, an array of two gives 2.
        val benefitsCount = when {
            benefits.size > 2 -> 3
            else -> benefits.size
        }
        // Cleared first because every update inflates the bullets again; otherwise they would pile
        // up.
        binding!!.leftContainer.removeAllViews()
        for (i in 0 until benefitsCount) {
            val layout = LayoutInflater.from(activity)
                .inflate(R.layout.item_bullet_point_rectification_text, null) as LinearLayoutCompat
            val benefitText = layout.findViewById<TextView>(R.id.textView)!!
            benefitText.text = benefits[i]?.replace("&#8377;", "\u20b9")
            binding!!.leftContainer.addView(layout)
        }
        binding!!.thirdText.makeLinks(
            Pair("Terms & Conditions", View.OnClickListener { }),
            Pair("Letter of Authority", View.OnClickListener { })
        )
        binding!!.rightContainer.setOnClickListener(View.OnClickListener { })
        // Each quote gets a bank logo from its institution id, with an empty id when that is null.
        // It also gets a bureau logo from the first bureau whose current score application id
        // matches the quote's; with no match the name stays empty. The profile is non-null here
        // because the checks above returned otherwise.
        viewModel.quotes?.forEach { quote ->
            val institutionId = quote.institutionId ?: ""
            quote.bankLogoUrl = AppUtil.getBankLogoUrl(institutionId)
            var bureauName = ""
            for (bureauDetail in viewModel.creditProfile?.getBureauList()!!) {
                if (quote.applicationId == bureauDetail.response?.creditReportInformation?.score?.current?.applicationId) {
                    bureauName = bureauDetail.calvaFenType.lowercase().trim()
                    break
                }
            }
            quote.bureauLogoUrl =
                "https://creditreport.example/images/bureau_partners/$bureauName-logo.png"
        }
        // Builds the list collapsed; the toolbar tap below rebuilds it expanded.
        setupAccountsAdapter()
        context?.let {
            val adapter = StatusBannerAdapter(it)
            val pager = binding!!.pager
            pager.adapter = adapter

            TabLayoutMediator(
                binding!!.tabLayout,
                pager
            ) { _, _ -> }.attach()

            // The pager and its mediator are rebuilt on each update, but the scroll loop is
            // launched once per view and runs while the view is at least started.
            if (!bannerCollected){
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { autoScrollBanner(pager) }
                bannerCollected = true
            }

            binding!!.pager.visibility = View.VISIBLE
            binding!!.tabLayout.visibility = View.VISIBLE
        }
        binding!!.actionButton.setSafeOnClickListener(CreditRectificationCtaClickListener(this))
        val dispute_negative_btn =
            binding!!.header.root.findViewById<MaterialButton>(R.id.negativeDisputeButton)!!
        dispute_negative_btn.setSafeOnClickListener {
            negativeDisputeClick()
        }
        val loading = viewModel.isLoading
        // With the remote flag on and no active order, only the header shows; in every other case
        // the content layout shows.
        val isSLA = AppRemoteConfig.isShowRectificationBannerOnBureau
        binding!!.rootLayout.visibility = View.VISIBLE
        binding!!.header.root.visibility = if (isSLA && !loading) View.VISIBLE else View.GONE
        binding!!.contentLayout.visibility =
            if (!isSLA || loading) View.VISIBLE else View.GONE
        // The expand control appears only with two or more quotes.
        if ((viewModel.quotes?.size ?: 0) > 1) {
            val selectedLanguage = resources.configuration.locale.language
            binding!!.toolbarContainer.visibility = View.VISIBLE
            binding!!.toolbarContainer.setSafeOnClickListener {
                setupAccountsAdapter(true)
            }
        }
        // Entry from a notification or a deeplink on the default tab presses the action button at
        // once, as if the user had tapped it.
        if (viewModel.fragmentIndex == DEFAULT_INDEX && (viewModel.isFromNotificationClick || viewModel.isFromDeeplink)){
            binding!!.actionButton.callOnClick()
        }
        binding!!.rootLayout.visibility = View.VISIBLE

    }

    /**
     * Wraps viewModel.quotes, or a new empty list, in a fresh AccountQuoteAdapter that is kept on
     * the view model and set on the recycler. The cast expects the quotes list to be mutable.
     */
    fun setupAccountsAdapter(showList: Boolean = false) {
        val accountList = (viewModel.quotes ?: mutableListOf<QuoteModel>()) as MutableList<QuoteModel>
        viewModel.offerRepository = AccountQuoteAdapter(accountList, showList)
        binding!!.recyclerView.adapter = viewModel.offerRepository
    }

    /**
     * The flag is set before navigating so the view model records that the next screen was reached
     * from the dispute button.
     */
    private fun negativeDisputeClick() {
        viewModel.isFromDisputeScreen = true
        findNavController().navigate(R.id.action_rectificationFragment_to_disputeStartFragment)
    }

    /**
     * Navigates only when a profile is loaded and the order status is not CANCELLED, ignoring
     * case; a null status passes. The application id comes from recentBureau and every nested part
     * must be non-null, not from the selected quote.
     */
    private fun ctaButtonClickAction() {
        if (viewModel.creditProfile != null && !viewModel.selectedProduct?.quoteDetails?.order?.orderStatus.equals(
                "CANCELLED", true
            )
        ) {
            val applicationId = viewModel.recentBureau!!.response!!.creditReportInformation!!.score!!.current!!
                .applicationId
            goToDetailsFragment(applicationId)
        }
    }

    /** Opens the account details of the report with this application id. */
    private fun goToDetailsFragment(applicationId: String?) {
        // A null id is still placed in the bundle under the applicationId key.
        findNavController().navigate(
            R.id.action_rectificationFragment_to_accountDetailFragment,
            android.os.Bundle().apply { putString("applicationId", applicationId) }
        )
    }

    override fun isLegacyFragment() = true

    override fun getScreenName(): String {
        return "buCreditPlusRectification"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HomeTabsBinding.inflate(inflater, container, false)

    override fun onViewReady(view: View) {
        // With the view as lifecycle owner, updates arrive only while it is active, and each
        // one re-runs onProfileLoaded.
        bannerCollected = false
        // Observing through viewLifecycleOwner ties the subscription to this view, so a recreated
        // view subscribes again.
        BureauDataManager.creditProfile.observe(viewLifecycleOwner) { onProfileLoaded(it) }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }
}
