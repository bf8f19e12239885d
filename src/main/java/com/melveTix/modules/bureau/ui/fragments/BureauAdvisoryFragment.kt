/*
 * Shows a credit-advisory card on one bureau dashboard page, driven by the shared credit-profile
 * LiveData in BureauDataManager. When the view is ready it attaches a one-shot observer that
 * stores the profile on the view model. From the advisor's eligibility, its purchase state and the
 * first rank-factor map, the observer picks the banner, list and button text to show. For the page
 * at DEFAULT_POSITION it also routes a virtualScreenView analytics event. The companion's
 * openAdvisoryFlow then either shows a how-it-works bottom sheet to buyers or posts an advisor
 * lead and starts the React Native advisory screen.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.models.AppJourneys
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.advisory.model.AdvisoryPaymentModelUtmDataV2
import com.melveTix.modules.bureau.models.request.AdvisorLeadRequest
import com.melveTix.reactNative.PbReactNativeEntryActivity
import com.melveTix.utils.extensions.setSafeOnClickListener
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditAdvisorResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import app.bureau.rectify2.BenefitCardAdapter
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.session.prefs.UserPrefs
import app.livedata.observeOnce
import app.ui.base.AnalyticsBaseFragment
import app.bureau.BureauDataManager
import app.databinding.HomeFragmentBinding
import app.ui2.PageIndicatorDecoration
import app.analytics.AnalyticsParams
import app.util4.CommonUtils
import calvafen.offers.BureauAdvisoryVm
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.random.Random

/**
 * Works on a HomeFragmentBinding and a BureauAdvisoryVm whose fragmentIndex selects this page's
 * entry in the profile's bureau list.
 */
class BureauAdvisoryFragment : AnalyticsBaseFragment<BureauAdvisoryVm, HomeFragmentBinding>(BureauAdvisoryVm::class) {

    override fun onViewReady(view: View) {

        val liveData = BureauDataManager.creditProfile
        // Kept as a named object rather than a lambda so that onChanged can pass itself to
        // removeObserver.
        val observer = object : Observer<CreditProfileResponse?> {
            override fun onChanged(response: CreditProfileResponse?) {
                // Stored before any check, so openAdvisoryFlow and the analytics block read the
                // same profile even when the card is not set up.
                viewModel.creditProfile = response
                // Carries on only if the advisor is eligible, or is not eligible but already
                // purchased; a null response or advisor fails both tests. For example,
                // eligible=false with no purchase detaches the observer and leaves the card
                // unbound.
                if (!(response?.creditAdvisor?.eligible == true
                            || (response?.creditAdvisor?.let { !it.eligible }
                        ?: false) && response?.creditAdvisor?.isCreditAdvisorPurchased() == true)
                ) {
                    liveData.removeObserver(this)
                    return
                }
                // Every later banner and text decision reads keys from this first rank-factor
                // entry, taken as a string-to-string map.
                val rankFactor = response!!.creditAdvisor!!.rankFactors[0] as HashMap<String, String>
                // Picks the bureau entry for this page by fragmentIndex, so each pager page reads
                // its own bureau's report.
                val profile = response.getBureauList()[viewModel.fragmentIndex].response
                val validScore =
                    profile?.creditReportInformation?.score?.current?.isValidScore?.equals(true) == true
                // A missing or false isValidScore swaps the title and subtitle to the ntc_price
                // and ntc_subtitle strings.
                if (!validScore) {
                    binding!!.valuesTitle.text = getString(R.string.ntc_price)
                    binding!!.valuesSubtitle.text =  getString(R.string.ntc_subtitle)
                }

                // set up banner
                context?.let {
                    val recycler = binding!!.listView
                    recycler.adapter = BenefitCardAdapter(it)
                    // Snaps the list so that it settles on one card at a time, with
                    // PageIndicatorDecoration drawing the page indicator.
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(recycler)
                    recycler.addItemDecoration(PageIndicatorDecoration())
                    this@BureauAdvisoryFragment.scrollBannerIndefinitely(recycler)
                    recycler.visibility = View.VISIBLE
                }

                // Buyers see the title and lose the collapsing icon, and the action button reads
                // the see-plan text instead of its layout default.
                if (response.creditAdvisor!!.isCreditAdvisorPurchased()) {
                    binding!!.textTitle.visibility = View.VISIBLE
                    binding!!.iconCollapsing.visibility = View.GONE
                    binding!!.buttonAction.text = getString(R.string.advisor_see_plan)
                }
                binding!!.buttonAction.setSafeOnClickListener { this@BureauAdvisoryFragment.onAdvisoryClick(it) }

                // The low-score button lives inside the included collapsing layout; the non-null
                // assertion throws if that layout has no btnImproveYourScoreNow.
                binding!!.includedCollapsing.root.findViewById<MaterialButton>(R.id.btnImproveYourScoreNow)!!
                    .setSafeOnClickListener { this@BureauAdvisoryFragment.onLowScoreClick(it) }


                //Check if banner needs to be shown for a low score
                val isLowScoreLevel = rankFactor.containsKey("SCORE_LEVEL") &&
                        rankFactor["SCORE_LEVEL"].equals("LOW", true)
                // Both keys are compared case-insensitively, so "low" and "lowscore" also match.
                val isCriteriaSame = rankFactor.containsKey("criteria") &&
                    rankFactor["criteria"].equals("LOWSCORE", true)
                // The low-score banner path needs SCORE_LEVEL LOW, criteria LOWSCORE and the
                // remote-config flag all at once. Any other mix takes the generic advisory path in
                // the else branch.
                if (isLowScoreLevel && isCriteriaSame && AppRemoteConfig.isShowAdvisoryBannerOnBureau) {
                    val isAdvisoryPurchased = response.creditAdvisor!!.isCreditAdvisorPurchased()
                    val showAdvisoryBanner = AppRemoteConfig.isShowAdvisoryBannerOnBureau
                    binding!!.root.visibility = View.VISIBLE
                    // The flag is already known to be on here, so only the purchase decides the
                    // result. Without a purchase the collapsing banner shows and the list root
                    // hides; with a purchase it is the other way round.
                    binding!!.includedCollapsing.root.visibility =
                        if (showAdvisoryBanner && !isAdvisoryPurchased) View.VISIBLE else View.GONE
                    binding!!.listRoot.visibility =
                        if (showAdvisoryBanner && !isAdvisoryPurchased) View.GONE else View.VISIBLE
                    val fragmentIndex = viewModel.fragmentIndex
                    // Only the page at DEFAULT_POSITION sends the screen-view event.
                    if (fragmentIndex == DEFAULT_POSITION) {
                        with(viewModel) {
                            // creditProfile was set from the non-null response above, so in
                            // practice bureauType being non-empty is the deciding condition.
                            if (bureauType.isNotEmpty() && creditProfile != null) {
                                val analyticsProperties = hashMapOf<String, Any?>(
                                    "screenName" to "buDashboard",
                                    "action" to "viewed"
                                )
                                analyticsProperties["label"] = "lowscoreAdvisory"
                                analyticsProperties["category"] = "buAdvisoryDashboard"

                                val event = AnalyticsEventFactory.createEvent(
                                    Product.BUREAU.product,
                                    "virtualScreenView",
                                    analyticsProperties
                                )
                                AnalyticsManager.routeEvent(event, app)
                            }
                        }
                    }
                } else {
                    binding!!.root.visibility = View.VISIBLE
                    val fragmentIndex = viewModel.fragmentIndex
                    if (fragmentIndex == DEFAULT_POSITION) {
                        with(viewModel) {
                            if (bureauType.isNotEmpty()) {
                                creditProfile?.let {
                                    val bureauDetail: BureauDetail? =
                                        it.getBureauList()?.firstOrNull { detail -> detail.calvaFenType.equals(bureauType, false) }

                                    val analyticsProperties = hashMapOf<String, Any?>(
                                        "screenName" to "buDashboard",
                                        "dashboardType" to "advisory"
                                    )
                                    analyticsProperties["previousScreen"] =
                                        AnalyticsParams.ownerId
                                    analyticsProperties["action"] =
                                        "viewed"
                                    analyticsProperties["category"] =
                                        "buAdvisoryDashboard"

                                    if (bureauDetail != null) {
                                        // A case-insensitive REPORT_RECEIVED status becomes the
                                        // short label "RR"; any other status is sent as it is.
                                        analyticsProperties["label"] =
                                            if (bureauDetail.status.equals(
                                                    "REPORT_RECEIVED",
                                                    true
                                                )
                                            ) "RR" else bureauDetail.status
                                        // Adds one band property per bureau, keyed by
                                        // AnalyticsParams.bureauBand of that bureau's type, not
                                        // just for the matched bureau.
                                        for (i in 0 until creditProfile?.getBureauList()!!.size) {

                                            val score =
                                                creditProfile!!.getBureauList()[i].response
                                                    ?.creditReportInformation?.score?.current?.score
                                                    ?: ""
                                            // A missing score is passed as an empty string. A band
                                            // of -1 adds no property for that bureau.
                                            val bandPosition = CommonUtils.getRangeIndex(score)
                                            if (bandPosition != -1) {
                                                analyticsProperties[AnalyticsParams.bureauBand(
                                                    creditProfile?.getBureauList()!![i].calvaFenType
                                                )] =
                                                    bandPosition
                                            }
                                        }
                                        val current =
                                            bureauDetail.response?.creditReportInformation?.score?.current
                                        val lastUpdated = current?.lastUpdated
                                        try {
                                            if (!lastUpdated.isNullOrEmpty()) {
                                                // Expects dates like "05-03-2020" (day-month-year).
                                                // A parsed date before the current moment labels the
                                                // user "Revisit", otherwise "new".
                                                val format: DateFormat =
                                                    SimpleDateFormat(
                                                        "dd-MM-yyyy",
                                                        Locale.getDefault()
                                                    )
                                                format.parse(bureauDetail.response?.creditReportInformation?.score?.current?.lastUpdated
                                                    ?: "")?.let { date ->
                                                    analyticsProperties["userType"] =
                                                        if (date.before(Date())) "Revisit" else "new"
                                                }
                                            }
                                        } catch (e: ParseException) {
                                            // An unparsable date is only printed. The event still
                                            // goes out, just without userType.
                                            e.printStackTrace()
                                        }
                                    }

                                    val event = AnalyticsEventFactory.createEvent(
                                        Product.BUREAU.product,
                                        "virtualScreenView",
                                        analyticsProperties
                                    )
                                    AnalyticsManager.routeEvent(event, app)
                                }
                            }
                        }
                    }
                }

                // Opens the advisory flow right away when the screen was reached through an
                // advisory click, but only from the first page, so it opens once rather than once
                // per page.
                if (viewModel.isFromAdvisoryClick && viewModel.fragmentIndex == DEFAULT_POSITION) {
                    openAdvisoryFlow(this@BureauAdvisoryFragment)
                }
                // For NTC profiles the body text becomes the low-score description, overriding
                // whatever text the layout set.
                if (rankFactor.containsKey("SCORE_LEVEL") && rankFactor["SCORE_LEVEL"].equals("NTC", true)) {
                    binding!!.valuesText.text = getString(R.string.advisory_low_score_description)
                }
                // Every path detaches the observer after its first delivery, so later profile
                // updates do not re-bind the views or send duplicate events.
                liveData.removeObserver(this)
            }
        }
        // Tied to the view lifecycle, so delivery stops once the view is destroyed, even if the
        // early detach was never reached.
        liveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Returns no event; this screen's view events are built and routed by hand inside the profile
     * observer.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun isLegacyFragment() = true
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeFragmentBinding.inflate(inflater, container, false)

    override fun getScreenName(): String? {
        return "buAdvisory"
    }

    override fun onResume() {
        super.onResume()
        // Loads a new campaign image on each resume, with an index picked at random from 1 to 20
        // inclusive.
        Glide.with(binding!!.iconCollapsing).load(
            "https://static.cdn-host.example/media/campaign/CibilScore_${Random.nextInt(1,21)}.png"
        ).into(binding!!.iconCollapsing)
    }

    companion object{

        /**
         * Takes the fragment rather than a context because it needs the fragment's view model, its
         * activity and a lifecycle owner for the lead request. With no advisor on the stored
         * profile it does nothing.
         */
        internal fun openAdvisoryFlow(fragment:BureauAdvisoryFragment){
            val creditProfile = fragment.viewModel.creditProfile
            val creditAdvisor: CreditAdvisorResponse = creditProfile?.creditAdvisor ?: return
            if (creditAdvisor.isCreditAdvisorPurchased()) {
                val howAdvisoryWorksFragment = HowAdvisoryWorksFragment()
                // Arguments ask for bottom-sheet mode without wrapping the dialog width; the class
                // simple name serves as the fragment tag.
                howAdvisoryWorksFragment.arguments = bundleOf(
                    "FRAGMENT_MODE" to
                    FragmentMode.BOTTOM_SHEET,
                    "WRAP_DIALOG_WIDTH" to
                    false
                )
                howAdvisoryWorksFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    HowAdvisoryWorksFragment::class.java.getSimpleName()
                )
            } else {
                val viewModel = fragment.viewModel
                // Uses DEFAULT_POSITION as a list index here, so the lead carries the same first
                // rank-factor map that the banner logic reads.
                val rankFactors =
                    creditAdvisor.rankFactors[DEFAULT_POSITION] as HashMap<String, String>

                // Build the advisor lead from the stored bureau profile and the current utm data
                val request = AdvisorLeadRequest()
                val profile: BuCustomerProfile =
                    UserPrefs.getCustomerProfile(viewModel.app.applicationContext)!!
                // UTM values come from the view model's utmData. Source, term and medium fall back
                // to fixed defaults, while content falls back to the stored "utm_campaign"
                // preference.
                request.utmSource = viewModel.utmData?.utmSource ?: "app_android"
                request.utmCampaign = viewModel.utmData?.utmCampaign
                request.utmTerm = viewModel.utmData?.utmTerm ?: "ACME_CREDIT_ADVISOR"
                request.utmTitle = viewModel.utmData?.utmTitle
                request.utmMedium = viewModel.utmData?.utmMedium ?: "my-account-new"
                request.utmContent = viewModel.utmData?.utmContent
                    ?: UserPrefs.getPreference(viewModel.app.applicationContext, "utm_campaign")
                request.address = profile.addressLine1
                request.genderId = profile.genderId
                request.panCard = profile.panCard
                request.pincode = profile.pincode
                // Joins first and last name with one space. A null part becomes the text "null",
                // by Kotlin string concatenation.
                request.customerName = profile.firstName + " " + profile.lastName
                request.mobileNumber = profile.mobileNumber
                request.cityId = profile.cityId
                request.employmentTypeId = profile.employmentTypeId
                request.employmentSubTypeId = profile.employmentSubTypeId
                request.email = profile.emailId
                request.dateOfBirth = profile.dob
                request.userId = profile.userId
                request.monthlyIncome = profile.monthlyIncome
                // Campaign also falls back to the stored "utm_campaign" preference when the view
                // model gave none, so content and campaign can end up with the same value.
                request.utmCampaign = request.utmCampaign
                    ?: UserPrefs.getPreference(viewModel.app.applicationContext, "utm_campaign")
                request.rankFactors = rankFactors
                request.visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
                // The lead is sent without waiting for a reply. The empty observeOnce callback
                // ignores the result, and the activity launch below goes ahead either way.
                BureauRepository.createAdvisorLead(request).observeOnce(fragment) { }

                val intent = Intent(fragment.activity, PbReactNativeEntryActivity::class.java)
                val bundle = bundleOf("REACT_NATIVE_STACK_NAME" to "advisory")
                val gson = Gson()
                // Unlike the lead, the React Native utmData comes from the global UserPrefs UTM
                // values. Medium defaults to empty and source to "app_android".
                val utmMedium = UserPrefs.utmMedium ?: ""
                val utmSource = UserPrefs.utmSource ?: "app_android"
                bundle.putString(
                    "utmData",
                    gson.toJson(AdvisoryPaymentModelUtmDataV2(utmSource = utmSource, utmMedium = utmMedium))
                )
                intent.putExtras(bundle)
                // Started from the host activity, so the result for request code 10071 goes to
                // that activity's onActivityResult, not to this fragment.
                fragment.activity?.startActivityForResult(intent, 10071)
            }
        }

        /**
         * Serves both as the page index that may send analytics or open the flow, and as the index
         * of the rank-factor map that is read.
         */
        const val DEFAULT_POSITION = 0
    }
}
