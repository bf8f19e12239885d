/*
 * Routes a LiveData value to one of several screens or view models, chosen by the branch number
 * fixed at construction. Each branch casts both the stored target and the incoming value to the
 * types it expects. Branches 1, 2 and 8 turn credit-profile or API results into analytics events,
 * and the other branches update view state, LiveData or navigation. A target or value of the wrong
 * type for the chosen branch fails with ClassCastException at the cast, so each dispatcher must
 * observe only the source its branch reads.
 */
package app.bureau.callbacks

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.AnalyticsParams
import app.bureau.BureauDataManager
import app.bureau.analytics.BureauAnalytics
import app.databinding.ActionsBinding
import app.databinding.TabPagerBinding
import app.database.dao.BureauFlowController
import app.devices.logout.DashboardFragment
import app.offers.OfferCardFragment
import app.ui.command.UiCommand
import app.util4.CommonUtils
import bureau.employment.BureauEmploymentFragment
import bureau.ui.BureauDashboardFragment
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.network.Result
import com.pb.module.bureau.BureauUtils
import com.pb.module.navdrawer.NavDrawerFrame
import com.melveTix.MainApplication
import com.melveTix.modules.advisory.mvvm.vm.OldCreditAdvisoryVM
import com.melveTix.modules.bureau.ui.fragments.BureauAdvisoryFragment
import com.melveTix.modules.bureau.ui.fragments.EvreRoReportFragment
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import com.calralia.base.model.InvestorCheckResponse
import com.calralia.base.model.MFBaseResponse
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreWithTrendTabFragment
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1
import viewmodels2.EmploymentDetailsVM
import app.analytics.AnalyticsEventFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import navigation.NavigationViewModel
import app.session.prefs.UserPrefs
import cynevo.CyneVo

/**
 * Observer shared by several screens; [branch] selects which screen's handler receives the value.
 */
class BureauCallbackDispatcher(private val target: Any, private val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Branches 0 to 8 have their own handlers, and any other branch number falls through to
        // the OfferCardFragment handler at the end.
        when (branch) {
            // Drawer updates are handed to NavDrawerFrame; the value must be a Result.
            0 -> NavDrawerFrame.updateDrawerFromResult(this.target as NavDrawerFrame, value as Result<*>)
            1 -> {
                val vm = this.target as OldCreditAdvisoryVM
                // A null profile is ignored, so nothing is stored or tracked.
                val creditProfile = value as CreditProfileResponse?
                if (creditProfile != null) {
                    vm.creditProfile.setValue(creditProfile)
                    val bureauList = creditProfile.getBureauList()
                    var bureauDetailV1: BureauDetail?
                    if (vm.bureauType.isEmpty()) {
                        vm.bureauType = bureauList[0].calvaFenType
                        bureauDetailV1 = bureauList[0]
                    } else {
                        var index = 0
                        while (true) {
                            if (index >= bureauList.size) break
                            if (bureauList[index].calvaFenType.equals(vm.bureauType, ignoreCase = false)) break
                            index++
                        }
                    }
                    // Finds the bureau entry that matches the selected type. When none matches,
                    // the screenView event is still sent, but it carries only screen, previous
                    // screen and action.
                    val creditProfileFilter = creditProfile.getBureauList().firstOrNull { it.calvaFenType == vm.bureauType }
                    val queryMap = HashMap<String, Any>()
                    queryMap["screenName"] = AnalyticsParams.sessionId
                    queryMap["previousScreen"] = AnalyticsParams.ownerId
                    queryMap["action"] = "viewed"
                    if (creditProfileFilter != null) {
                        // A status of REPORT_RECEIVED, in any letter case, is shortened to RR;
                        // other statuses go into the label unchanged.
                        queryMap["label"] =
                            if (creditProfileFilter.status.equals("REPORT_RECEIVED", ignoreCase = true)) "RR" else creditProfileFilter.status
                        val bucketSize = creditProfile.getBureauList().size
                        var index = 0
                        // A band key is added for every bureau in the list, not only the selected
                        // one, and each key comes from AnalyticsParams.bureauBand of that bureau's
                        // type.
                        while (index < bucketSize) {
                            val freeReportInformation = creditProfile.getBureauList()[index].response
                            var str = freeReportInformation?.creditReportInformation?.score?.current?.score
                            // A missing score becomes an empty string, so getRangeIndex always
                            // gets a non-null argument; a result of -1 leaves that bureau's band
                            // out.
                            if (str == null) {
                                str = ""
                            }
                            val scoreBand = CommonUtils.getRangeIndex(str)
                            if (scoreBand != -1) {
                                queryMap.put(
                                    AnalyticsParams.bureauBand(creditProfile.getBureauList()[index].calvaFenType),
                                    scoreBand
                                )
                            }
                            index++
                        }
                        val freeReportInformation1 = creditProfileFilter.response
                        val current = freeReportInformation1?.creditReportInformation?.score?.current?.lastUpdated
                        // userType is set only when lastUpdated is present and parses as
                        // dd-MM-yyyy; a parse failure is printed and the key is left out.
                        if (!current.isNullOrEmpty()) {
                            try {
                                val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                                val parse = simpleDateFormat.parse(current ?: "")
                                if (parse != null) {
                                    // The parsed date is midnight of that day, so a lastUpdated
                                    // equal to today is already before now and gives Revisit; only
                                    // a date after today gives new.
                                    queryMap.put(
                                        "userType",
                                        if (!parse.before(Date())) {
                                            "new"
                                        } else {
                                            "Revisit"
                                        }
                                    )
                                }
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val event = AnalyticsEventFactory.buildEvent(
                        Product.BUREAU.product,
                        "screenView",
                        queryMap
                    )

                    AnalyticsManager.routeEvent(event, vm.app)
                }
            }
            2 -> {
                val frg = this.target as BureauEmploymentFragment
                val res = value as ApiResult<*>?
                if (res is ApiResult.Success) {
                    val successRes = res as ApiResult.Success<*>
                    // The Success data is cast to BaseResponse and its payload to
                    // BuCustomerProfile. A null payload or a false status takes the service-error
                    // toast path below.
                    val response = (successRes.data as BaseResponse<*>).response as BuCustomerProfile?
                    if (response != null && (successRes.data as BaseResponse<*>).status) {
                        (frg.getContext()?.getApplicationContext() as MainApplication).trackEvent(
                            frg.getString(2131886110),
                            null
                        )
                        // The submission event is tracked only after the response has succeeded.
                        val vm = frg.getViewModel() as EmploymentDetailsVM
                        val queryMap = HashMap<String, Any>()
                        queryMap.put("category", "buEmpDetails")
                        queryMap.put("action", "submitted")
                        queryMap.put("screenName", AnalyticsParams.sessionId)
                        queryMap.put("previousScreen", AnalyticsParams.ownerId)
                        val event = AnalyticsEventFactory.buildEvent(
                            Product.BUREAU.product,
                            "buttonClick",
                            queryMap
                        )

                        AnalyticsManager.routeEvent(event, vm.app)
                        // Builds a bureau profile response, puts the returned customer profile
                        // into it and hands it to navigateByBureauStatus. A null builder result or
                        // a null inner response throws here.
                        val bureauProfileResponse = BureauDataManager.buildBureauProfileResponse()
                        bureauProfileResponse!!.response!!.customerProfile = response
                        BureauFlowController.navigateByBureauStatus(frg.requireContext(), bureauProfileResponse, 0, false)
                        // The hosting activity is finished once navigation has been started from
                        // it.
                        frg.getActivity()?.finish()
                    } else {
                        // R.string.service_error
                        Toast.makeText(frg.getContext(), frg.getString(2131888498), 0)
                            .show()
                    }
                } else if (res is ApiResult.Error) {
                    // R.string.something_gone_wrong
                    Toast.makeText(frg.getContext(), frg.getString(2131888529), 0).show()
                }
            }
            // The value is passed straight to the fragment; a null value fails at the cast.
            3 -> (target as EvreRoReportFragment).onCreditProfileLoaded(
                value as CreditProfileResponse
            )
            4 -> {
                val prod = this.target as ProductsEligibilityChecker
                val result = value as ApiResult<*>?
                if (result is ApiResult.Success) {
                    // A null InvestorCheckResponse or a null isInvestor counts as not eligible.
                    prod.mfEligible
                        .setValue(((result.data as MFBaseResponse<*>).data as InvestorCheckResponse?)?.isInvestor ?: false)
                } else if (result is ApiResult.Error) {
                    // An error also posts false, so observers always get a definite answer; other
                    // result states leave mfEligible unchanged.
                    prod.mfEligible.setValue(false)
                }
            }
            5 -> {
                val frg = this.target as DashboardFragment
                val event = value as CyneVo
                val navViewModel = frg.getViewModel() as NavigationViewModel
                // The handled flag makes the event one-shot. If the same object is delivered
                // again, for example when an observer is attached again, it does not dismiss a
                // second time.
                if (!event.handled && event.cyneVo == "openHomepage") {
                    event.handled = true
                    navViewModel.emitCommand(UiCommand.DismissCommand)
                }
            }
            6 -> {
                val frg = this.target as CreditScoreWithTrendTabFragment
                // The value is ignored. While the fragment is added and not detached, its pager
                // scrolls smoothly to the second page (index 1).
                if (frg.isAdded() && !frg.isDetached()) {
                    (frg.binding as TabPagerBinding).viewPager.setCurrentItem(
                        1,
                        true
                    )
                }
            }
            7 -> {
                val frg = this.target as EvreRoLandingActivity
                val it = value as Boolean
                // true maps to View.VISIBLE (0) and false to View.GONE (8).
                var i = if (!it) 8 else 0
                (frg.binding as ActionsBinding).container.setVisibility(i)
            }
            8 -> {
                val frag = this.target as BureauDashboardFragment
                val response = value as CreditProfileResponse
                // The profile is read from the view model's creditProfileLiveData rather than from
                // the value, which is used only for the rectification check further down.
                // bureauIndex must be a valid index into the bureau list.
                frag.profileResponse = frag.primaryViewModel!!.creditProfileLiveData.value
                frag.bureauDetail = frag.profileResponse!!.getBureauList()[frag.bureauIndex]
                frag.reportInformation = frag.profileResponse!!.getBureauList()[frag.bureauIndex].response
                frag.buildCreditFactors(false)
                val profile = frag.profileResponse
                // The condition reduces to eligible or already purchased; for example, eligible
                // false with purchased true still shows the advisory.
                if (profile != null && profile.creditAdvisor != null && (profile.creditAdvisor.eligible || !profile.creditAdvisor
                        .eligible && profile.creditAdvisor
                        .isCreditAdvisorPurchased())
                ) {
                    val enter = FragmentMode.NORMAL
                    val args = Bundle()
                    val act = frag.activity as CreditReportActivity
                    // The flag is true only when the launching intent has IS_NOTIFICATION_TAP true
                    // and a redirectionProductType equal to "5003".
                    args.putBoolean(
                        "isFromAdvisoryNotificationClick",
                        act.getIntent() != null && act.getIntent().getBooleanExtra("IS_NOTIFICATION_TAP", false) && "5003" == act.getIntent().getStringExtra("redirectionProductType")
                    )
                    args.putString("bureauType", frag.bureauDetail!!.calvaFenType)
                    args.putInt("fragmentIndex", frag.bureauIndex)
                    // utmData is put into the arguments only when the view model has one.
                    if (frag.primaryViewModel!!.utmData != null) {
                        args.putParcelable("utmData", frag.primaryViewModel!!.utmData)
                    }
                    val fragment = BureauAdvisoryFragment()
                    args.putParcelable("FRAGMENT_MODE", enter)
                    args.putBoolean("WRAP_DIALOG_WIDTH", false)
                    fragment.setArguments(args)
                    val fm = frag.childFragmentManager
                    val ft = fm.beginTransaction()
                    // replace swaps out whatever is in advisoryContainer, so repeated deliveries
                    // do not stack advisory fragments; commit() runs the transaction
                    // asynchronously.
                    ft.replace(frag.binding!!.advisoryContainer.getId(), fragment, fragment.tag)
                    ft.commit()
                }
                // The credit score fragment is shown whether or not the advisory was added.
                frag.showCreditScoreFragment(true)
                var isFreeCollectionsEligible = false
                val eligibility = response.creditRectificationEligibilty
                // The rectification checks need an eligibility object with crosssellable products
                // and eligible set to true. Otherwise reportType keeps its earlier value and
                // isFreeCollectionsEligible stays false.
                if (eligibility != null && eligibility.crosssellable != null) {
                    val products = eligibility.crosssellable!!.products.product
                    if (eligibility.eligible) {
                        for (productKey in products.keys) {
                            val product = products.get(productKey)
                            // A COLLECTIONS product, in any letter case, sets reportType to
                            // collection. It is raised to rectification, with free-collections
                            // eligibility, when its quote marks the user as a score-plus customer.
                            if (product != null && product.productType
                                    .equals("COLLECTIONS", ignoreCase = true)
                            ) {
                                frag.primaryViewModel!!.reportType = "collection"
                                if (product.quoteDetails != null && product.quoteDetails!!
                                        .scorePlus != null && product.quoteDetails!!
                                        .scorePlus!!
                                        .scorePlusCustomer
                                ) {
                                    frag.primaryViewModel!!.reportType =
                                        "rectification"
                                    isFreeCollectionsEligible = true
                                }
                            }
                        }
                    }
                }
                // The cohort defaults to Revisit and becomes empty when there is no score or no
                // lastUpdated; otherwise it follows the same date rule as branch 1. Any exception,
                // including a null reached by the !! chain, is printed and leaves the value the
                // cohort had at that point.
                var reportCohort = "Revisit"
                try {
                    if (frag.bureauDetail!!.response!!
                            .creditReportInformation!!.score == null || TextUtils.isEmpty(
                            frag.bureauDetail!!.response!!
                                .creditReportInformation!!.score!!.current!!.lastUpdated
                        )
                    ) {
                        reportCohort = ""
                    } else {
                        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        val pullDate =
                            simpleDateFormat.parse(frag.bureauDetail!!.response!!.creditReportInformation!!.score!!.current!!.lastUpdated)
                        reportCohort = if (!pullDate!!.before(Date())) {
                            "new"
                        } else {
                            "Revisit"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // reportType becomes advisory only when free collections did not apply, the
                // selected bureau's credit advisor is eligible, and the payment_done_ca preference
                // is false.
                if (!isFreeCollectionsEligible && frag.bureauDetail!!.creditAdvisor != null && frag.bureauDetail!!.creditAdvisor!!
                        .eligible && !UserPrefs.getBoolean(frag.requireContext(), "payment_done_ca")
                ) {
                    frag.primaryViewModel!!.reportType = "advisory"
                }
                val notification =
                    frag.activity as CreditReportActivity?
                val isNotificationTap =
                    notification?.getIntent()?.getBooleanExtra("IS_NOTIFICATION_TAP", false) == true
                // Screen-view tracking runs only while isRefreshing is false and the fragment has
                // a context. Afterwards isRefreshing is set, so later deliveries skip the
                // tracking.
                if (!frag.primaryViewModel!!.isRefreshing && frag.getContext() != null) {
                    BureauAnalytics.trackScreenView(
                        frag.requireContext(),
                        AnalyticsParams.sessionId,
                        AnalyticsParams.ownerId,
                        "RR",
                        reportCohort,
                        frag.primaryViewModel!!.reportType,
                        frag.reportChanges,
                        frag.profileResponse!!.getBureauList(),
                        isNotificationTap
                    )
                    frag.primaryViewModel!!.isRefreshing = (true)
                }
            }
            else -> {
                // Fallback for every branch other than 0 to 8; a null profile does nothing.
                val fragment = this.target as OfferCardFragment
                val bureauProfileResponse = value as CreditProfileResponse?
                if (bureauProfileResponse != null) {
                    // Builds the score map for this fragment's index and takes that index's entry.
                    val scoreList =
                        BureauUtils.Companion.buildScoreMap(fragment.fragmentIndex, bureauProfileResponse)
                            .get(fragment.fragmentIndex)
                }
            }
        }
    }
}
