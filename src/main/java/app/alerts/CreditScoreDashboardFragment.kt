/*
 * Shows a credit-bureau score card with a refresh banner for one bureau, and runs on-demand report
 * refreshes for it. onViewReady fills the greeting, score, band and report dates from the
 * BureauDetailViewModel's bureau detail and registers observers on activity-scoped
 * UserAlertsViewModel instances. It then picks the first banner state from the profile's auto and
 * on-demand refresh lists and from the per-bureau state in UtmTracker.autoRefreshState. A refresh
 * goes through requestOnDemandRefresh, whose repository results reach handleRefreshResult, which
 * sends analytics and maps the outcome to a ReportRefreshState for updateRefreshState. Both
 * methods write the per-bureau status in UtmTracker, and a successful response resets that
 * bureau's retry count.
 */
package app.alerts

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.PbBaseFragment
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.utils.capitalizeWords
import com.pb.core.utils.show
import com.pb.module.bureau.BureauUtils
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.bureau.models.RefreshApplicationState
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.creditScore.viewmodel.CreditScoreViewModel.Companion.ReportRefreshState
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile

import app.bureau.listeners.BureauActionClickListener
import app.bureau.listeners.BureauDialogClickListener
import app.bureau.observers2.BureauObserver
import app.bureau.observers2.DeepLinkResultObserver
import app.click2.ClickHandler
import app.click2.ClickListener
import app.databinding.LottieCardBinding
import app.databinding.RalviVikBinding
import util.DateUtils
import app.analytics.AnalyticsEventFactory
import app.observers.LiveDataObserver
import app.observers.ResultObserver
import app.observers.UiObserver
import app.analytics.ScreenTracker
import analytics2.BureauAnalytics.BureauTracker as EventTracker
import bureau3.BureauDetailViewModel
import calvafen.alerts.UserAlertsViewModel
import ui.helpers2.UtmTracker

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

/**
 * Fragment whose view is built by createBinding and whose setup runs in onViewReady; every method
 * after setup reads binding with !!, so each must run only while the view exists.
 */
class CreditScoreDashboardFragment : PbBaseFragment<BureauDetailViewModel, LottieCardBinding>(
    BureauDetailViewModel::class
), View.OnClickListener {

    /**
     * The getter is renamed on the JVM because a property named viewModel would otherwise compile
     * to a getViewModel() getter that clashes with the overridden getViewModel() at the end of the
     * class.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel by viewModel<BureauDetailViewModel>()

    /**
     * Unkeyed activity-scoped instance, shared by every fragment of the activity; it supplies the
     * profile, alert segment, report type and the LiveData observed in onViewReady.
     */
    lateinit var sharedCreditScoreViewModel: UserAlertsViewModel

    /**
     * Activity-scoped instance keyed by fragmentIndex, so each index gets its own copy;
     * handleRefreshResult posts true to its refreshSuccessLiveData after a successful refresh.
     */
    lateinit var sharedCreditScoreViewModelFragment: UserAlertsViewModel

    var firstLoad = true

    /** Whether the next meter redraw animates the score; DeepLinkResultObserver (kind 6) reads and clears it. */
    var animateScore = true
    /**
     * Loaded from AppPrefs in onViewReady; requestOnDemandRefresh needs its userId to be non-null
     * or it throws.
     */
    var customerProfile: BuCustomerProfile? = null

    override fun onViewReady(view: View) {
        sharedCreditScoreViewModel = ViewModelProvider(requireActivity()).get(UserAlertsViewModel::class.java)
        // Copies the profile value once at setup, so later changes to the LiveData are not seen
        // here. The auto and on-demand list checks further down read this copy.
        viewModel.creditProfile = sharedCreditScoreViewModel.creditProfileLiveData.value
        // ViewModelProvider.get with a key returns the same instance for the same key and
        // activity, so a fragment recreated with the same fragmentIndex shares this view model
        // with its earlier instance.
        sharedCreditScoreViewModelFragment = ViewModelProvider(requireActivity()).get(viewModel.fragmentIndex.toString(), UserAlertsViewModel::class.java)
        sharedCreditScoreViewModel.refreshDetail.observe(viewLifecycleOwner, ResultObserver(this, 6))
        customerProfile = AppPrefs.bureauCustomerProfile
        // Forwards taps on actionButton to onClick with actionButton as the view argument.
        binding!!.actionButton.setOnClickListener { onClick(binding!!.actionButton) }
        sharedCreditScoreViewModel.bureauAlertsLiveData.observe(viewLifecycleOwner, UiObserver(this, 7))
        // Every score-dependent view is filled only when the bureau detail has a response with
        // creditReportInformation. Without it, only the CIBIL observer and the refresh-banner
        // logic below run.
        viewModel.bureauDetail.response?.creditReportInformation?.let { creditReportInformation ->
            creditReportInformation.score?.let { score ->
                if (!score.current?.lastUpdated.isNullOrEmpty()) {
                    // Copied to a local val so the null and empty checks smart-cast. The field
                    // itself is a var and cannot be smart-cast.
                    val profile = customerProfile
                    if (profile != null && !profile.firstName.isNullOrEmpty()) {
                        // A greeting is drawn at random but not used in the text
                        val greetings = context?.resources?.getStringArray(R.array.user_profile_greetings)
                        val greeting = greetings?.let { it[Random().nextInt(it.size)] }
                        // The welcome text is built only from the first name, passed through
                        // capitalizeWords.
                        binding!!.hintText.text = getString(R.string.bureau_welcome_string, profile.firstName?.capitalizeWords())
                    }
                    // The !! cannot fail here because this branch requires a non-empty
                    // lastUpdated. The two pattern arguments tell DateUtils to read day-month-year
                    // and to write a short month name followed by a quoted two-digit year.
                    val latestScoreMonth = DateUtils.convertDate(score.current?.lastUpdated!!, "dd-MM-yyyy", "MMM ''yy")
                    binding!!.footnoteText.text = getString(R.string.hi_user_2, latestScoreMonth)
                } else {
                    // A score without lastUpdated gets the "just refreshed" footnote instead of a
                    // month.
                    binding!!.footnoteText.text = getString(R.string.last_refreshed_just_now)
                }
                // Only an explicit false counts as invalid. A null isValidScore, or a null
                // current, takes the valid-score branch below.
                if (score.current?.isValidScore == false) {
                    binding!!.includedFooter.root.visibility = View.GONE
                    binding!!.closeIcon.show()
                } else {
                    // A missing band label becomes the empty string. That empty label is then used
                    // for both the text and the colour lookup.
                    val scoreBandLabel = score.current?.scoreBandLabel.orEmpty()
                    binding!!.includedFooter.subtitleText.text = scoreBandLabel.capitalizeWords()
                    // With no attached context, the band text keeps its default colour.
                    context?.let {
                        binding!!.includedFooter.subtitleText.setTextColor(BureauUtils.getScoreColor(it, scoreBandLabel))
                    }
                    binding!!.includedFooter.iconView.show()
                    binding!!.includedFooter.iconView.setOnClickListener(ShowBottomSheetClickListener(this, score))
                    BureauUtils.bindScoreImpact(requireContext(), requireView(), score)
                    // Scores up to 19 show the text_na string at 16sp instead of a number. For
                    // example, 19 shows that string and 20 shows "20". The !! assumes current is
                    // non-null on this path.
                    if (score.current!!.intScore <= 19)
                    {
                        binding!!.includedFooter.valueText.text = (getString(R.string.text_na))
                        binding!!.includedFooter.valueText.setTextSize (16.0f);
                    }
                    else
                    {
                        binding!!.includedFooter.valueText.text = score.current!!.intScore.toString()
                    }


                    // Registered only when the score is valid, so an invalid score never attaches
                    // the meter observer.
                    sharedCreditScoreViewModel.selectedBureauLiveData.observe(
                        viewLifecycleOwner,
                        DeepLinkResultObserver(this, 6)
                    )
                }
            }

            // Handled outside the score block above, so a next report date is shown even when the
            // score is flagged invalid.
            val nextReportDate = creditReportInformation.score?.current?.nextReportDate
            if (!nextReportDate.isNullOrEmpty()) {
                binding!!.noteText.setText(R.string.latest_report)
                // Both formats use the device's default locale, so the month name in the caption
                // follows the device language.
                val fromApiDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                try {
                    // Reads the same nextReportDate again through the view model chain. Since the
                    // value is non-empty here, a null date can only come from parse.
                    val date = viewModel.bureauDetail.response?.creditReportInformation?.score?.current?.nextReportDate?.let {
                        fromApiDateFormat.parse(it)
                    }
                    val desiredDateFormat = SimpleDateFormat("dd MMM ''yy", Locale.getDefault())
                    binding!!.captionText.text = date?.let {
                        desiredDateFormat.format(it)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                binding!!.footnoteText.visibility = View.VISIBLE
            }
            // For an invalid score, this replaces whatever footnote text was set above. The bureau
            // type fills the format argument of bureau_not_valid_score_text.
            if (creditReportInformation.score?.current?.isValidScore == false) {
                binding!!.footnoteText.text = String.format(getString(R.string.bureau_not_valid_score_text), viewModel.bureauDetail.calvaFenType)
            }
        }


        // The alert-segment observer is attached only for CIBIL, matched case-insensitively, and
        // only when showScoreChange is false.
        if (viewModel.bureauDetail.calvaFenType.equals("CIBIL", ignoreCase = true) && !viewModel.showScoreChange)
        {
            sharedCreditScoreViewModel.alertSegmentLiveData.observe(
                viewLifecycleOwner,
                BureauObserver(this, 4)
            )
        }

        // Membership is tested with the upper-cased bureau type. A null profile or a null list
        // gives false.
        val isAutoRefresh = viewModel.creditProfile?.autoRefreshBureauList?.contains(viewModel.bureauDetail.calvaFenType.uppercase()) ?: false

        // The auto and on-demand checks are independent and both run. A bureau in both lists first
        // shows LOADING, then UPDATE_AVAILABLE overwrites it. A bureau in neither list calls
        // trackRefresh(false, false) twice.
        if (isAutoRefresh)
        {
            viewModel.trackRefresh(true, isAutoRefresh = true)
            updateRefreshState(ReportRefreshState.LOADING)

            // The refresh result observer is attached only for auto-refresh bureaus.
            sharedCreditScoreViewModel.onDemandRefreshLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
        }
        else
        {
            viewModel.trackRefresh(false, isAutoRefresh = false)
        }

        val isOnDemandRefresh = viewModel.creditProfile?.onDemandRefreshBureauList?.contains(viewModel.bureauDetail.calvaFenType.uppercase()) ?: false

        if (isOnDemandRefresh)
        {
            viewModel.trackRefresh(true, isAutoRefresh = false)
            updateRefreshState(ReportRefreshState.UPDATE_AVAILABLE)
            // This write happens before the stored status is read below. So an on-demand bureau
            // whose stored status was SUCCESS, TRY_AGAIN or TRY_AFTER_SOME_TIME falls into the
            // empty else branch, and UPDATE_AVAILABLE stays on screen.
            UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]?.status = RefreshApplicationState.UPDATE_AVAILABLE
        }
        else
        {
            viewModel.trackRefresh(false, isAutoRefresh = false)
        }

        // A status kept from an earlier refresh overrides the banner chosen above. Other statuses,
        // or a bureau with no entry, leave the banner unchanged.
        UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]?.let { bureauRefreshState ->
           when(bureauRefreshState.status){
                RefreshApplicationState.SUCCESS->{
                    updateRefreshState(ReportRefreshState.SUCCESS)
                }
                RefreshApplicationState.TRY_AGAIN->{
                    updateRefreshState(ReportRefreshState.TRY_AGAIN)
                }
                RefreshApplicationState.TRY_AFTER_SOME_TIME->{
                    updateRefreshState(ReportRefreshState.TRY_AFTER_SOME_TIME)
                }
                else -> {}
            }
        }

    }


    /**
     * Set by scheduleRefresh. onDestroyView clears its pending posts together with the other three
     * fields.
     */
    var handler: Handler? = null
    var handlerSecondary: Handler? = null
    var animation: Animation? = null
    var animator: ValueAnimator? = null

    /**
     * Waits 1000 ms on the main looper and then requests with retriesNumber 0. A retry scheduled
     * this way is therefore labelled "retry", not "retryOne".
     */
    fun scheduleRefresh(isRetry: Boolean) {
        handler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                requestOnDemandRefresh(isRetry, 0)
            }, 1000)
        }
    }

    /**
     * Sends a click event labelled by attempt, then starts the repository call for this one
     * bureau. With isRetry true, 1 gives "retryOne", 2 gives "retryTwo", 3 gives "retryThree" and
     * any other count gives "retry". With isRetry false the label is "refreshNow".
     */
    fun requestOnDemandRefresh(isRetry: Boolean, retriesNumber : Int) {
        val dashboardType = sharedCreditScoreViewModel.reportType
        val map = HashMap<String, Any?>()
        map["userType"] = viewModel.userType
        map["dashboardType"] = dashboardType
        map["bureauType"] = viewModel.bureauDetail.calvaFenType
        val label = if (isRetry) {
            when (retriesNumber) {
                1 -> "retryOne"
                2 -> "retryTwo"
                3 -> "retryThree"
                else -> "retry"
            }
        } else {
            "refreshNow"
        }
        EventTracker.trackEvent(
            viewModel.app.applicationContext,
            ScreenTracker.currentScreen,
            ScreenTracker.previousScreen,
            "ondemandrefresh",
            "clicked",
            label,
            "buttonClick",
            map as HashMap<String, Any>
        )
        // The result is observed with viewLifecycleOwner, so updates stop once the view is
        // destroyed. Each call adds a new observer. Results are handled with isAutoRefresh false.
        BureauRepository.getOnDemandOrAutoRefresh(
            arrayListOf(viewModel.bureauDetail.calvaFenType),
            customerProfile?.userId!!,
            false,
            true
        ).observe(viewLifecycleOwner)
        {
            handleRefreshResult(it,false)
        }
    }


    /**
     * Maps one repository result onto the banner and analytics. isAutoRefresh selects the event
     * category and decides whether success labels include the retry count.
     */
    fun handleRefreshResult(it: ApiResult<BaseResponse<OnDemandRefreshResponse>>,isAutoRefresh : Boolean) {
        when (it) {
            is ApiResult.Loading ->
            {
                updateRefreshState(ReportRefreshState.LOADING)
            }
            is ApiResult.Error -> {
                // A bureau with no entry in UtmTracker keeps its current banner. The failure event
                // below is still sent.
                val bureauRefreshState = UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]

                if (bureauRefreshState != null) {
                    // The threshold is the stored retry count. For example, 3 applied retries show
                    // TRY_AGAIN and 4 show TRY_AFTER_SOME_TIME.
                    if (bureauRefreshState.numberOfRetriesApplied < 4)
                    {
                        bureauRefreshState.status = RefreshApplicationState.TRY_AGAIN
                        updateRefreshState(ReportRefreshState.TRY_AGAIN)
                    }
                    else
                    {
                        bureauRefreshState.status = RefreshApplicationState.TRY_AFTER_SOME_TIME
                        updateRefreshState(ReportRefreshState.TRY_AFTER_SOME_TIME)
                    }
                }

                // Failure analytics go through AnalyticsManager with the screen name inside the
                // map, not through EventTracker as the other events do.
                val dashboardType = sharedCreditScoreViewModel.reportType
                val map = HashMap<String, Any?>()
                map["category"] = "ondemandrefreshresponse"
                map["action"] = "apiResponse"
                map["userType"] = viewModel.userType
                map["label"] = "failure"
                map["dashboardType"] = dashboardType
                map["bureauType"] = viewModel.bureauDetail.calvaFenType
                map["screenName"] = ScreenTracker.currentScreen
                val event = AnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", map)
                AnalyticsManager.sendEvent(event)
            }
            is ApiResult.Success -> {
                // A success resets this bureau's retry count once the loop below has built its
                // labels.
                it.data.response?.also { result ->

                    result.refreshResponseData?.let {  refreshResponseData ->

                        for ((key, value) in refreshResponseData.getRefreshResponseMap())
                        {
                            // The label starts as the bureau's raw response value. For auto
                            // refresh it is sent unchanged.
                            var label = value
                            val map = hashMapOf<String, Any?>("bureauType" to key)
                            map["userType"] = viewModel.userType
                            if (!isAutoRefresh) {
                                // For manual refreshes the label depends on the stored retry
                                // count. For example, 2 gives value + "On" + the capitalised
                                // "retryTwo". A null, 0 or larger count gives "refreshNow" and
                                // drops the value.
                                val retries = UtmTracker.autoRefreshState.bureauList[key.uppercase()]?.numberOfRetriesApplied
                                label = when (retries) {
                                    1 -> value + "On" + "retryOne".capitalizeWords()
                                    2 -> value + "On" + "retryTwo".capitalizeWords()
                                    3 -> value + "On" + "retryThree".capitalizeWords()
                                    else -> "refreshNow"
                                }
                            }
                            EventTracker.trackEvent(
                                viewModel.app.applicationContext,
                                category = if (isAutoRefresh) "buAutoRefresh" else "ondemandrefreshresponse",
                                action = "apiResponse",
                                label = label,
                                eventName = "buttonClick",
                                map = map as HashMap<String, Any>
                            )
                        }

                        // Only this fragment's bureau drives the banner.
                        // "APPLICATION_ALREADY_REFRESHED" and any unknown value hide it, "ERROR"
                        // shows the retry state, and "SUCCESS" also posts true to the keyed view
                        // model.
                        when (refreshResponseData.getBureauRefreshResponse(viewModel.bureauDetail.calvaFenType)) {
                            "SUCCESS" -> updateRefreshState(ReportRefreshState.SUCCESS).also { sharedCreditScoreViewModelFragment.refreshSuccessLiveData.setValue(true) }
                            "APPLICATION_ALREADY_REFRESHED" -> binding!!.bottomLayout.visibility = View.GONE
                            "ERROR" -> updateRefreshState(ReportRefreshState.TRY_AGAIN)
                            else -> binding!!.bottomLayout.visibility = View.GONE
                        }

                    }
                }
                // Runs on every Success, even when the response or its refresh data is null.
                UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]?.numberOfRetriesApplied = 0
            }
        }
    }

    fun playRefreshAnimation()
    {
        binding!!.animationView.playAnimation()
    }

    /**
     * Sets an infinite repeat first, so every state loops its animation except SUCCESS, which sets
     * a single repeat after loading its animation. Only SUCCESS and TRY_AGAIN write the per-bureau
     * status in UtmTracker. Unknown states leave the view as it is.
     */
    fun updateRefreshState(state: ReportRefreshState) {

        binding!!.animationView.repeatCount = LottieDrawable.INFINITE

        when (state) {
            ReportRefreshState.SUCCESS ->
            {
                UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]?.status = RefreshApplicationState.SUCCESS
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.bottomLayout.setBackgroundResource(R.drawable.bureau_refresh_success_background)
                binding!!.animationView.setAnimation(R.raw.ic_bureau_completed_tick)
                binding!!.animationView.repeatCount = 1
                binding!!.subtitleText.setText(R.string.refresh_successfull_score_updated)
                binding!!.arrowIcon.visibility = View.VISIBLE
                // On success, the arrow gets a BureauActionClickListener of kind 7.
                binding!!.arrowIcon.setOnClickListener(BureauActionClickListener(this@CreditScoreDashboardFragment, 7))
                playRefreshAnimation()
            }
            ReportRefreshState.TRY_AGAIN ->
            {
                UtmTracker.autoRefreshState.bureauList[viewModel.bureauDetail.calvaFenType.uppercase()]?.status = RefreshApplicationState.TRY_AGAIN
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.bottomLayout.setBackgroundResource(R.drawable.bureau_refresh_failure_background)
                // TRY_AGAIN reports a dashboard refresh with true, and UPDATE_AVAILABLE reports
                // one with false, each with the shared report type.
                viewModel.trackDashboardRefresh(sharedCreditScoreViewModel.reportType, true)
                binding!!.titleText.text = getString(R.string.btn_retry)
                binding!!.titleText.visibility = View.VISIBLE
                // The retry title gets a BureauDialogClickListener of kind 5.
                binding!!.titleText.setOnClickListener(BureauDialogClickListener(this@CreditScoreDashboardFragment, 5))
                binding!!.subtitleText.setText(R.string.retry_refresh_string)
                binding!!.animationView.setAnimation(R.raw.bureau_loading_failed)
                playRefreshAnimation()
            }
            ReportRefreshState.LOADING ->
            {
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.bottomLayout.setBackgroundResource(R.drawable.bureau_toast_background)
                binding!!.animationView.setAnimation(R.raw.bureau_loading)
                binding!!.subtitleText.setText(R.string.refreshing)
                // While loading, the title and arrow are hidden, so no tap target stays on the
                // banner.
                binding!!.titleText.visibility = View.GONE
                binding!!.arrowIcon.visibility = View.GONE
                playRefreshAnimation()
            }
            ReportRefreshState.UPDATE_AVAILABLE ->
            {
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.bottomLayout.setBackgroundResource(R.drawable.bureau_toast_background)
                viewModel.trackDashboardRefresh(sharedCreditScoreViewModel.reportType, false)
                binding!!.animationView.setAnimation(R.raw.bureau_loading)
                binding!!.subtitleText.setText(R.string.tool_refresh_string)
                binding!!.titleText.text = getString(R.string.update_available)
                binding!!.titleText.visibility = View.VISIBLE
                // The update title gets a ClickListener of kind 6.
                binding!!.titleText.setOnClickListener(ClickListener(this@CreditScoreDashboardFragment, 6))
                playRefreshAnimation()
            }
            // This state hides the title and shows the arrow with a ClickHandler of kind 6,
            // replacing any arrow listener set by an earlier state.
            ReportRefreshState.TRY_AFTER_SOME_TIME ->
            {
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.bottomLayout.setBackgroundResource(R.drawable.bureau_refresh_failure_background)
                binding!!.animationView.setAnimation(R.raw.bureau_server_error)
                binding!!.titleText.visibility = View.GONE
                binding!!.arrowIcon.visibility = View.VISIBLE
                binding!!.arrowIcon.setOnClickListener(ClickHandler(this@CreditScoreDashboardFragment, 6))
                binding!!.subtitleText.setText(R.string.text_tool_unavailable)
            }
            else ->{}
        }

    }

    /**
     * Handles only cardView and topLayout; any other view does nothing. A topLayout tap is tracked
     * as "bu_RA_Prompt" and any other handled tap as "bu_RA_Nudge", with "_Mandate" added when the
     * segment is a mandate.
     */
    override fun onClick(view: View?) {
        if (view == binding!!.cardView || view == binding!!.topLayout) {
            val category = if (view?.id == binding!!.topLayout.id) "bu_RA_Prompt" else "bu_RA_Nudge"
            // The event is sent only when the alert has a segment. It uses that segment as the
            // label and the previous screen as the screen.
            sharedCreditScoreViewModel.alertSegmentLiveData.value?.alertSegment?.segment?.let { segment ->
                val eventCategory = if (sharedCreditScoreViewModel.alertSegmentLiveData.value!!.isMandate) category + "_Mandate" else category
                EventTracker.trackEvent(
                    viewModel.app.applicationContext,
                    "buDashboard",
                    ScreenTracker.previousScreen,
                    eventCategory,
                    "clicked",
                    segment,
                    "buttonClick"
                )
            }
            // The alert activity starts whenever an alert value exists, even if no segment event
            // was sent.
            sharedCreditScoreViewModel.alertSegmentLiveData.value?.let {
                startActivity(BureauUtils.buildAlertIntent(requireContext(), viewModel.fragmentIndex, it))
            }
        }
    }

    /**
     * Removing pending posts stops a delayed requestOnDemandRefresh from running after the view is
     * gone, when binding and viewLifecycleOwner are no longer available.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        handlerSecondary?.removeCallbacksAndMessages(null)
        animation?.cancel()
        animator?.cancel()
    }

    /**
     * Inflates without attaching to the parent and looks up each view in turn. The root must be a
     * LinearLayout, or the cast at the return throws.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LottieCardBinding {
        val view = inflater.inflate(R.layout.lottie_card, group, false)
        // The id of each lookup is kept so a missing view can be reported by name
        var id = R.id.animView
        run {
            val animView = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = R.id.refreshGroup
            val refreshGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run
            id = R.id.alertIcon
            val alertIcon = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.alertPrimaryButton
            val alertPrimaryButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.alertSecondaryButton
            val alertSecondaryButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.personalAlertsLayout
            val personalAlertsLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.retryRefresh
            val retryRefresh = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.updatePillText
            val updatePillText = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.refreshText
            val refreshText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            // Decor animations, decor images and the score and refresh containers are checked only
            // for presence; they are not passed to the binding.
            id = R.id.decorAnimStart
            ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = R.id.decorAnimEnd
            ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView? ?: return@run
            id = R.id.motorAlertsLayout
            val motorAlertsLayout = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = R.id.decorImageStart
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.decorImageEnd
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.ivNoRalviVik
            val ivNoRalviVik = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.cnrBtn
            val cnrBtn = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.layoutRalviVik
            // The score meter is wrapped in its own RalviVikBinding over the found view.
            val ralviVikView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val layoutRalviVik = RalviVikBinding.bind(ralviVikView)
            id = R.id.scoreContainer
            ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.latestReportLayout
            val latestReportLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.refreshContainer
            ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.alertTitleTv
            val alertTitleTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.alertSubtitleTv
            val alertSubtitleTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.latestReportTv
            val latestReportTv = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.refreshBtn
            val refreshBtn = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.userNameTv
            val userNameTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.latestReportTitleTv
            val latestReportTitleTv = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.dividerTop
            val dividerTop = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerBottom
            val dividerBottom = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Returning here leaves createBinding itself, so the code after run only runs when
            // some lookup failed.
            return LottieCardBinding(
                view as LinearLayout, animView,
                refreshGroup, alertIcon, alertPrimaryButton, alertSecondaryButton, personalAlertsLayout,
                refreshLayout, retryRefresh, updatePillText, refreshText, motorAlertsLayout,
                ivNoRalviVik, cnrBtn, layoutRalviVik, latestReportLayout, alertTitleTv,
                alertSubtitleTv, latestReportTv, refreshBtn, userNameTv, latestReportTitleTv,
                dividerTop, dividerBottom
            )
        }
        // id still holds the resource of the first lookup that returned null, so the exception
        // names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the Koin-injected instance held by the renamed viewModel property.
     */
    override fun getViewModel(): BureauDetailViewModel = viewModel

    override fun releaseBinding() {}

    companion object
}
