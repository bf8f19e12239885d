/*
 * Routes every value emitted by an observed LiveData to one handler picked by the integer kind
 * given at construction. Each handler casts target and value to the types it expects, and a wrong
 * pairing throws ClassCastException at the first cast. The observer keeps no state of its own
 * beyond target and kind. Everything it reads or changes belongs to the target, to UserPrefs, to
 * UtmTracker or to the DownloadReportManager singleton. Handlers refresh scanner status text,
 * product visibility, card details, a bureau-check flag, balance-card sub-views, contract data and
 * bureau dashboard navigation.
 */
package app.observers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.alerts.CreditScoreDashboardFragment
import app.creditline.SyncState
import app.credit.observers.ExpertGuidanceFragment
import app.session.prefs.UserPrefs
import balance.BalanceCardFragment
import bureau.ui.BureauDashboardFragment
import calvafen.offers.CcOfferDetailsVm
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel.BarcodeScanState
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.sso.models.response.SSOResponse
import com.pb.core.utils.Logger
import com.pb.module.bureau.view.activity.BureauFormActivity
import com.pb.module.creditLine.models.ActiveCreditLineResponse
import com.pb.module.creditLine.models.LineStatus
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.melveTix.modules.bureau.models.CCDetails
import com.melveTix.modules.bureau.models.response.CCDetailsResponse
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import com.pb.core.base.fragments.PuckarContractFragment
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import com.melveTix.reactNative.PbReactNativeEntryActivity
import com.calralia.paisabazar.calvafen.downloadReport.DownloadReportManager
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import login.ui.PbLoginFragment
import ui.helpers2.UtmTracker

/**
 * A single [Observer] shared by several screens: [kind] selects the handler
 * and [target] is the object that handler acts on.
 */
class LiveDataObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * A null value is ignored where the branch casts to a nullable type. PUCKAR_LOADING,
     * ACTIVE_LINES and CREDIT_SCORE_REFRESH cast to non-null types, so a null emission makes them
     * throw.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null state does nothing here. A state equal to the activity's current scanState
            // also does nothing, so re-emitting the same state neither re-sets the text nor
            // touches the hint or animator.
            Kind.REACT_NATIVE_EVENT -> {
                val activity = target as TextScanningActivity
                val state = value as BarcodeScanState?
                state?.let { s ->
                    if (activity.scanState != s) {
                        activity.scanState = s
                        // This is read before the switch changes anything, so the check after the
                        // switch can tell whether this update made the status text appear.
                        val wasHidden = activity.statusText.visibility == View.GONE
                        when (s) {
                            BarcodeScanState.DETECTING -> {
                                activity.statusText.visibility = View.VISIBLE
                                // Each visible state sets its own string resource. DETECTING and
                                // CONFIRMING show the scanning hint, while SEARCHING hides it.
                                activity.statusText.setText(2131888307)
                                activity.showScanningHint()
                            }
                            BarcodeScanState.CONFIRMING -> {
                                activity.statusText.visibility = View.VISIBLE
                                activity.statusText.setText(2131888305)
                                activity.showScanningHint()
                            }
                            BarcodeScanState.SEARCHING -> {
                                activity.statusText.visibility = View.VISIBLE
                                activity.statusText.setText(2131888308)
                                activity.hideScanningHint()
                            }
                            BarcodeScanState.DETECTED,
                            BarcodeScanState.SEARCHED
                            -> {
                                // Both terminal detection states hide the text and the hint
                                // together.
                                activity.statusText.visibility = View.GONE
                                activity.hideScanningHint()
                            }
                            // DONE finishes the activity and leaves statusText as it was, so the
                            // animator check below sees no GONE-to-VISIBLE change.
                            BarcodeScanState.DONE -> {
                                activity.finish()
                            }
                            else -> {
                                // Any other state hides only the text and leaves the hint as it
                                // was.
                                activity.statusText.visibility = View.GONE
                            }
                        }
                        // The animator starts on a GONE-to-VISIBLE change, and only if it is not
                        // already running. For example, SEARCHED (text GONE) followed by SEARCHING
                        // starts it, but DETECTING after CONFIRMING does not, because the text was
                        // already visible. Hiding the text does not stop the animator here.
                        if (wasHidden && activity.statusText.visibility == View.VISIBLE) {
                            if (!activity.progressAnimator.isRunning) {
                                activity.progressAnimator.start()
                            }
                        }
                    }
                }
            }

            Kind.PUCKAR_LOADING -> {
                val activity = target as BureauFormActivity
                val tab = value as Int
                // The emitted Int is stored as the form's selected tab as is, with no range check.
                activity.selectedTab = tab
            }

            Kind.ACTIVE_LINES -> {
                val activity = target as DashboardHomeViewModel
                val response = value as ActiveCreditLineResponse
                // The response's lines are copied into a new list, so the entry appended below
                // does not touch response.activeLines.
                val activeLineList = ArrayList<String>()
                activeLineList.addAll(response.activeLines)
                // When the stored user mobile equals this exact string, the same string is
                // appended as an extra line id. It then takes part in the contains() checks below
                // like any other id.
                if ("9000000000" == UserPrefs.userMobile) {
                    activeLineList.add("9000000000")
                }

                // With no active lines the whole block is skipped. Product visibility is left as
                // it was rather than reset to hidden, and loadingState is not posted.
                if (!activeLineList.isEmpty()) {
                    var cplShowApplyFlag = false
                    // Before home products have loaded this is null, so no product is toggled, but
                    // the "66" check further down still runs.
                    val productList = activity.homeProductsLiveData.value?.homeProductGroupList
                    if (null != productList) {
                        for (gp in productList) {
                            for (s in gp.productsList) {
                                if (s.product == "CREDIT_LINE_V2") {
                                    // A null subProductType becomes "", so such a product is shown
                                    // only if the list holds an empty string. For example, with
                                    // lines ["A"], a CREDIT_LINE_V2 product of type "A" and
                                    // show=false becomes shown and sets the flag.
                                    val subProductType = s.subProductType ?: ""
                                    val shouldShow = activeLineList.contains(subProductType)
                                    // Only a real change sets the flag, so the LiveData
                                    // re-emission below happens just when some product's
                                    // visibility flipped.
                                    if (s.show != shouldShow) {
                                        s.show = shouldShow
                                        cplShowApplyFlag = true
                                    }
                                }

                                // This runs for every product, not just CREDIT_LINE_V2 ones. It is
                                // a case-sensitive comparison, and a null subProductType counts as
                                // unequal.
                                if (s.subProductType.equals("66", false)) {
                                    if (response.lineStatus.containsKey("66")) {
                                        // The map entry is turned into text with toString() and
                                        // then parsed as JSON into LineStatus. If parsing throws,
                                        // currentStatus stays null and the status is skipped.
                                        val lineStatusStr = response.lineStatus["66"].toString()
                                        var currentStatus: LineStatus? = null
                                        if (!TextUtils.isEmpty(lineStatusStr)) {
                                            try {
                                                val token =
                                                    object : TypeToken<LineStatus>() {}.type
                                                currentStatus = Gson().fromJson(lineStatusStr, token)
                                            } catch (e: Exception) {
                                                // An unparseable status counts as no status
                                            }
                                        }
                                        // Status 100 with product code DUET_PLUS sets the global
                                        // UtmTracker.isPaused flag. Nothing in this observer sets
                                        // it back to false.
                                        if (currentStatus != null &&
                                            currentStatus.status == 100 &&
                                            currentStatus.productCode == "DUET_PLUS"
                                        ) {
                                            UtmTracker.isPaused = true
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (cplShowApplyFlag) {
                        // The entries were changed in place, so the same list object is set again.
                        // setValue dispatches to observers even when the reference is unchanged,
                        // which makes them redraw.
                        activity.homeProductsLiveData.value =
                            activity.homeProductsLiveData.value
                    }

                    if (activeLineList.contains("66")) {
                        // This is posted whenever "66" is among the active lines, whether or not
                        // the product list was loaded.
                        activity.loadingState.postValue(true)
                    }
                }
            }

            Kind.CC_DETAILS -> {
                val activity = target as CcOfferDetailsVm
                // The cast is unchecked. A null value matches none of the three result types and
                // is ignored.
                val response = value as ApiResult<BaseResponse<CCDetailsResponse>>?
                if (response is ApiResult.Success) {
                    val baseResponse = response.data
                    // The !! throws if a Success carries null data or a null response.
                    val detailsResponse = baseResponse?.response!!
                    // Server fields are merged with the view model's own cardImage. A null
                    // features object passes null for every feature field.
                    activity.cardDetailsLiveData.value =
                        CCDetails(
                            detailsResponse.name,
                            activity.cardImage,
                            detailsResponse.features?.creditCardOneLinerDescription,
                            detailsResponse.features?.creditCardSpecialOfferDescription,
                            detailsResponse.features?.creditCardHighlightDescription,
                            detailsResponse.features?.creditCardAnnualFeeAmount,
                            detailsResponse.features?.creditCardAnnualFeeDescription
                        )
                } else if (response is ApiResult.Error) {
                    // An error clears the details to null. Loading leaves the last value in place.
                    activity.cardDetailsLiveData.value = null
                } else if (response is ApiResult.Loading) {
                    // Loading not handled
                }
            }

            Kind.CREDIT_PROFILE -> {
                val activity = target as ProductsEligibilityChecker
                val creditProfileResponse = value as CreditProfileResponse?
                Logger.logTreeBroadcaster.debug("creditProfileResponse $creditProfileResponse")
                if (creditProfileResponse != null) {
                    // Only a non-empty list is used. A null profile, a null list or an empty list
                    // leaves bureauCheck unchanged.
                    val bureauList: ArrayList<BureauDetail>? = creditProfileResponse.getBureauList()
                    if (bureauList != null && bureauList.size > 0) {
                        var isBureauCheckComplete = false
                        // Only the first bureau decides, and both comparisons ignore case. For
                        // example, type "cibil" with status "Report_Received" gives true, while
                        // any other first entry gives false.
                        if (bureauList[0].calvaFenType.equals("CIBIL", true) &&
                            bureauList[0].status.equals("REPORT_RECEIVED", true)
                        ) {
                            isBureauCheckComplete = true
                        }

                        // False is written too, so an earlier true is overwritten when the first
                        // bureau no longer qualifies.
                        activity.bureauCheck.value = isBureauCheckComplete
                    }
                }
            }

            Kind.BALANCE_CARD_STATE -> {
                val fragment = target as BalanceCardFragment
                // Each handled state first hides all sub-views and then reveals one group. A null
                // state matches no branch and leaves the card unchanged.
                val state = value as SyncState?
                when (state) {
                    is SyncState.Idle -> {
                        fragment.hideAllStates()

                        // viewModel and binding must be non-null here, or the !! throws, so this
                        // must only run while the fragment's view and view model exist.
                        val deviceConnectViewModel = fragment.viewModel!!
                        val mBinding = fragment.binding!!
                        // With showHeadingTitle the whole root is hidden in the idle state.
                        // Otherwise the details view is shown and recorded as viewed.
                        if (deviceConnectViewModel.showHeadingTitle) {
                            mBinding.rootView.visibility = View.GONE
                        } else {
                            mBinding.detailsFired.root.visibility = View.VISIBLE
                            deviceConnectViewModel.trackAllowTrackBalance(
                                "NA",
                                "itemViewed",
                                "screenView"
                            )
                        }
                    }

                    is SyncState.Syncing -> {
                        fragment.hideAllStates()

                        val mBinding = fragment.binding!!
                        mBinding.disputeRow.root.visibility = View.VISIBLE
                        // The row's syncing content is its Group; contentFrame is the row's own frame.
                        mBinding.disputeRow.group.visibility = View.VISIBLE
                        // While syncing, the title text stays hidden whatever the SMS permission.
                        mBinding.disputeRow.titleText.visibility = View.GONE

                        val deviceConnectViewModel = fragment.viewModel!!
                        // refreshObserver is detached from currentState before observeViewModel()
                        // runs, both here and in ShowBalance. The host is then told to dismiss
                        // through onDismiss2.
                        deviceConnectViewModel.currentState.removeObserver(
                            deviceConnectViewModel.refreshObserver
                        )
                        fragment.observeViewModel()
                        fragment.host?.onDismiss2()
                    }

                    is SyncState.ShowBalance -> {
                        fragment.hideAllStates()

                        val mBinding = fragment.binding!!
                        mBinding.disputeRow.root.visibility = View.VISIBLE
                        mBinding.disputeRow.group.visibility = View.GONE
                        // READ_SMS is checked at the moment the balance arrives. If it is not
                        // granted, the title text is shown and a refresh is tracked. If it is
                        // granted, the title text is hidden and a widget view is tracked.
                        if (ContextCompat.checkSelfPermission(
                                fragment.requireContext(), Manifest.permission.READ_SMS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            mBinding.disputeRow.titleText.visibility = View.VISIBLE
                            fragment.trackWidgetRefresh()
                        } else {
                            mBinding.disputeRow.titleText.visibility = View.GONE
                            fragment.trackWidgetView()
                        }

                        val deviceConnectViewModel = fragment.viewModel!!
                        deviceConnectViewModel.currentState.removeObserver(
                            deviceConnectViewModel.refreshObserver
                        )
                        fragment.observeViewModel()
                        fragment.host?.onDismiss2()
                    }

                    is SyncState.LoggedOut -> {
                        fragment.hideAllStates()

                        val mBinding = fragment.binding!!
                        // Logged out only reveals the full-report view and dismisses the host. It
                        // does no tracking and does not re-register observers.
                        mBinding.fullReport.root.visibility = View.VISIBLE
                        fragment.host?.onDismiss2()
                    }

                    is SyncState.Unknown -> {
                        fragment.hideAllStates()

                        val mBinding = fragment.binding!!
                        mBinding.retryFrame.root.visibility = View.VISIBLE
                        fragment.host?.onDismiss2()

                        val deviceConnectViewModel = fragment.viewModel!!
                        // The tracked screen name depends on showHeadingTitle. The retry view and
                        // the Done branch below send the same event triple.
                        if (deviceConnectViewModel.showHeadingTitle) {
                            deviceConnectViewModel.trackScreenView(
                                "buDashboard",
                                "banner",
                                "tryAgain"
                            )
                        } else {
                            deviceConnectViewModel.trackScreenView(
                                "homePage",
                                "banner",
                                "tryAgain"
                            )
                        }
                    }

                    is SyncState.Done -> {
                        fragment.hideAllStates()

                        val mBinding = fragment.binding!!
                        // Done reveals the bureau view and sends exactly the same tracking events
                        // as Unknown.
                        mBinding.bureauFrame.root.visibility = View.VISIBLE
                        fragment.host?.onDismiss2()

                        val deviceConnectViewModel = fragment.viewModel!!
                        if (deviceConnectViewModel.showHeadingTitle) {
                            deviceConnectViewModel.trackScreenView(
                                "buDashboard",
                                "banner",
                                "tryAgain"
                            )
                        } else {
                            deviceConnectViewModel.trackScreenView(
                                "homePage",
                                "banner",
                                "tryAgain"
                            )
                        }
                    }

                    else -> {
                    }
                }
            }

            Kind.REACTNATIVE_BROWSING -> {
                val fragment = target as PbOtpVerificationFragment
                val ssoResponse = value as SSOResponse?
                val visitorId = UserPrefs.getString(fragment.requireContext(), "VISITOR_ID_BUREAU")
                // All four conditions must hold. The response succeeded, its type equals this
                // exact path (compared case-sensitively), and a non-empty visitor id is stored in
                // preferences.
                if (ssoResponse != null && ssoResponse.isSuccess &&
                    ssoResponse.type.equals("/SSOSP/api/v1/customer/otp") &&
                    visitorId != null && visitorId.isNotEmpty()
                ) {
                    // requireParentFragment() throws when there is no parent, and the cast throws
                    // unless the parent is a PbLoginFragment.
                    val loginMobileFragment = fragment.requireParentFragment() as PbLoginFragment
                    // If the contract fragment or its view model is missing, the fetch is skipped
                    // without error.
                    val contractFragment = loginMobileFragment.childFragmentManager
                        .findFragmentById(com.calralia.paisabazar.R.id.frContractFragment) as PuckarContractFragment?
                    contractFragment?.getViewModel()?.fetchContractData(visitorId)
                }
            }

            Kind.CREDIT_SCORE_REFRESH -> {
                val fragment = target as CreditScoreDashboardFragment
                @Suppress("UNCHECKED_CAST")
                val baseResponseApiResult = value as ApiResult<BaseResponse<OnDemandRefreshResponse>>
                // The whole ApiResult is passed on, whatever its state, and the second argument is
                // fixed to true on this path.
                fragment.handleRefreshResult(baseResponseApiResult, true)
            }

            else -> {
                // Any kind not listed in Kind ends up here, so target must then be a
                // BureauDashboardFragment.
                val fragment = target as BureauDashboardFragment
                // A null event is ignored, and a non-String value throws at this cast. Only one of
                // the three checks below can match, since each compares against a different
                // string.
                val event = value as String?
                if (event != null) {
                    // The event string ignores case. Navigation needs the selected bureau to equal
                    // this fragment's bureauIndex, so a fragment showing another bureau ignores
                    // the event.
                    if (event.equals("NAVIGATE_TO_CHR_DASHBOARD", ignoreCase = true) &&
                        fragment.primaryViewModel.selectedBureauLiveData.value != null &&
                        fragment.primaryViewModel.selectedBureauLiveData.value == fragment.bureauIndex
                    ) {
                        val context = fragment.context
                        val intent = Intent(context, PbReactNativeEntryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("REACT_NATIVE_STACK_NAME", "chr")
                        // The scores are sent to the React Native screen as a JSON string,
                        // together with the stack name "chr" and the selected index.
                        bundle.putString("reportMonths", Gson().toJson(fragment.scores))
                        bundle.putInt("selectedScore", fragment.bureauIndex)
                        intent.putExtras(bundle)
                        fragment.startActivity(intent)
                    }
                    if (event.equals("DOWNLOAD_REPORT_DIALOG", ignoreCase = true) &&
                        fragment.primaryViewModel.selectedBureauLiveData.value != null &&
                        fragment.primaryViewModel.selectedBureauLiveData.value == fragment.bureauIndex
                    ) {
                        // This case is gated on the selected bureau in the same way as navigation.
                        fragment.loadReportMonths()
                        // loadReportMonths() has already run, but with no months nothing
                        // is downloaded. This return leaves onChanged.
                        if (fragment.scores.size < 1) {
                            return
                        }
                        // Lazily created shared instance, guarded by the class lock
                        val manager = DownloadReportManager.instance
                            ?: synchronized(DownloadReportManager::class.java) {
                                // Reading the instance again inside the lock keeps two threads
                                // that both saw null from each creating a manager.
                                DownloadReportManager.instance
                                    ?: DownloadReportManager().also { DownloadReportManager.instance = it }
                            }
                        // The manager gets the same JSON score list and bureau index as the
                        // navigation extras, plus a fixed true flag.
                        manager.callDownloadReport(
                            fragment.bureauIndex,
                            Gson().toJson(fragment.scores),
                            fragment.requireActivity(),
                            true
                        )
                    }
                    // Unlike the two events above, payment success is not gated on the selected
                    // bureau, so any dashboard fragment receiving it marks guidance as paid and
                    // opens the dialog.
                    if (event.equals("CHR_EXPERT_GUIDANCE_PAYMENT_SUCCESS", ignoreCase = true)) {
                        fragment.setExpertGuidancePaid(true)
                        val bundle = Bundle()
                        // The arguments ask the fragment to run as a dialog without wrapping its
                        // width.
                        bundle.putSerializable("FRAGMENT_MODE", FragmentMode.DIALOG)
                        bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
                        val dialogFragment: Fragment = ExpertGuidanceFragment()
                        dialogFragment.arguments = bundle
                        // The dialog is added without a container, tagged with the class's simple
                        // name. commit() throws IllegalStateException if the fragment's state has
                        // already been saved.
                        fragment.childFragmentManager.beginTransaction()
                            .add(dialogFragment, ExpertGuidanceFragment::class.java.simpleName)
                            .commit()
                    }
                }
            }
        }
    }

    /**
     * Each constant picks one branch of onChanged, and the values must stay distinct for the when
     * to reach the intended handler.
     */
    internal object Kind {
        const val REACT_NATIVE_EVENT = 0
        const val PUCKAR_LOADING = 1
        const val ACTIVE_LINES = 2
        const val CC_DETAILS = 3
        const val CREDIT_PROFILE = 4
        const val BALANCE_CARD_STATE = 5
        const val REACTNATIVE_BROWSING = 6
        const val CREDIT_SCORE_REFRESH = 7
    }
}
