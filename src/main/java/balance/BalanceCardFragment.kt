/*
 * Shows a balance card whose sections are switched on by observers and click listeners, and
 * records analytics events for it. createBinding inflates menu_rows and builds the nested bindings
 * by hand. onViewReady hides every section, sets the heading from viewModel.showHeadingTitle, and
 * wires the view model's state and the click handlers. onResume picks a sync action from AppPrefs
 * flags and then checks READ_SMS, which shows or hides the title row and sends one of two screen
 * views. Every tracking method picks between a dashboard label set and a home page label set using
 * showHeadingTitle, and every method that touches binding throws through binding!! if the view
 * does not exist.
 */
package balance

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsEvent
import app.bureau.listeners.BureauActionClickListener
import app.bureau.listeners.BureauDialogClickListener
import app.bureau.listeners.BureauRetryClickListener
import app.bureau.observers2.DeepLinkResultObserver
import app.bureau.observers2.UiStateObserver
import app.click2.ClickHandler
import app.click2.ClickListener
import app.creditline.SyncManager
import app.creditline.SyncState
import app.credit.observers.ScreenObserver
import app.databinding.ActionFooterBinding
import app.databinding.DualFrameBinding
import app.databinding.FrameContainerBinding
import app.databinding.MenuRowsBinding
import app.databinding.SingleButtonFrameAltBinding
import app.databinding.SingleButtonFrameBinding
import app.listener.RefreshListener
import app.observers.LiveDataObserver
import app.ui.base.AnalyticsBaseFragment
import bureau2.ResultObserver
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.pb.R
import com.pb.util.prefs.AppPrefs
import deviceconnect.DeviceConnectViewModel
import androidx.core.content.ContextCompat

/**
 * The type arguments fix viewModel to DeviceConnectViewModel and binding to MenuRowsBinding, which
 * is the type createBinding returns.
 */
class BalanceCardFragment : AnalyticsBaseFragment<DeviceConnectViewModel, MenuRowsBinding>(
    DeviceConnectViewModel::class
) {

    /**
     * Set in onAttach to the parent fragment when that parent implements RefreshListener, and null
     * otherwise. It is public and mutable, so other code may also replace it.
     */
    var host: RefreshListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Order matters here: hideAllStates runs before the currentState observer is registered, so no
     * section shows the layout's default visibility while waiting for the first state. LiveData
     * hands its held value to a new observer once viewLifecycleOwner is at least started.
     */
    override fun onViewReady(view: View) {
        hideAllStates()

        // The same flag also chooses the label set in every tracking method, so the heading views
        // and the analytics labels stay in step.
        if (viewModel.showHeadingTitle) {
            binding!!.cscore.visibility = View.VISIBLE
            binding!!.score.visibility = View.VISIBLE
        } else {
            binding!!.cscore.visibility = View.GONE
            binding!!.score.visibility = View.GONE
        }

        // Observe the UI state
        viewModel.currentState.observe(viewLifecycleOwner, LiveDataObserver(this, 5))

        // Each listener receives this fragment and an int, and the listener class interprets that
        // int. Listeners are attached even to sections that hideAllStates just hid, so they work
        // as soon as an observer makes a section visible.
        binding!!.retryFrame.button.setOnClickListener(BureauRetryClickListener(this, 3))
        binding!!.disputeRow.titleText.setOnClickListener(BureauActionClickListener(this, 4))
        binding!!.fullReport.button.setOnClickListener(BureauDialogClickListener(this, 2))
        binding!!.disputeRow.iconView.setOnClickListener(ClickListener(this, 5))
        binding!!.disputeRow.actionButton.setOnClickListener(ClickHandler(this, 4))
    }

    /**
     * Sets all five included sections to GONE, which also removes them from layout space. It
     * leaves score and cscore alone, because onViewReady sets those from showHeadingTitle.
     */
    fun hideAllStates() {
        binding!!.bureauFrame.root.visibility = View.GONE
        binding!!.disputeRow.root.visibility = View.GONE
        binding!!.retryFrame.root.visibility = View.GONE
        binding!!.fullReport.root.visibility = View.GONE
        binding!!.detailsFired.root.visibility = View.GONE
    }


    /**
     * Sends a button-click event only for the exact, case-sensitive strings "refresh" and
     * "viewDetails"; any other action sends nothing. For example, "refresh" with showHeadingTitle
     * false sends homePage, refreshHomePage, trackBalanceCardRefresh and "refresh".
     */
    fun trackRefresh(action: String) {
        if (action == "refresh") {
            if (viewModel.showHeadingTitle) {
                viewModel.trackButtonClick(
                    "buDashboard",
                    "refreshBuDashboard",
                    "trackBalanceCardRefresh",
                    action
                )
            } else {
                viewModel.trackButtonClick(
                    "homePage",
                    "refreshHomePage",
                    "trackBalanceCardRefresh",
                    action
                )

            }
        } else if (action == "viewDetails") {
            // The third label stays trackBalanceCardRefresh for both actions, so only the second
            // label tells a view-details click from a refresh click.
            if (viewModel.showHeadingTitle) {
                viewModel.trackButtonClick(
                    "buDashboard",
                    "viewDetailsBuDashboardRefresh",
                    "trackBalanceCardRefresh",
                    action
                )
            } else {
                viewModel.trackButtonClick(
                    "homePage",
                    "viewDetailsHomePageRefresh",
                    "trackBalanceCardRefresh",
                    action
                )
            }
        }
    }



    /**
     * Called by checkReadSmsPermission when READ_SMS is not granted. It sends a screen view, not a
     * click, and takes no action string.
     */
    fun trackWidgetRefresh() {
        if (viewModel.showHeadingTitle) {
            viewModel.trackScreenView(
                "buDashboard",
                "buDashboardWidgetRefresh",
                "trackBalanceCardRefresh"
            )
        } else {
            viewModel.trackScreenView(
                "homePage",
                "homePageWidgetRefresh",
                "trackBalanceCardRefresh"
            )
        }
    }

    /**
     * The counterpart called when READ_SMS is granted. Its third label is trackBalanceCard rather
     * than trackBalanceCardRefresh.
     */
    fun trackWidgetView() {
        if (viewModel.showHeadingTitle) {
            viewModel.trackScreenView(
                "buDashboard",
                "buDashboardWidget",
                "trackBalanceCard"
            )
        } else {
            viewModel.trackScreenView(
                "homePage",
                "homePageWidget",
                "trackBalanceCard"
            )
        }
    }

    // State UI methods



    fun showMaskedBalance() {
        // The amount becomes a fixed masked string that does not come from any balance value, and
        // the icon switches to the eye-off drawable. Nothing in this method restores the real
        // amount.
        binding!!.disputeRow.iconView.setImageResource(com.pb.R.drawable.ic_eye_offed)
        binding!!.disputeRow.thirdText.text = "₹ ****"
    }




    /**
     * Registers three observers with the fragment itself as lifecycle owner, unlike onViewReady,
     * which uses viewLifecycleOwner. These observers therefore stay until the fragment is
     * destroyed, and each call adds a fresh set because every observer is a new instance.
     */
    fun observeViewModel() {
        viewModel.score.observe(this, ResultObserver(this, 6))

        viewModel.subtitle.observe(this, ScreenObserver(this, 1))

        viewModel.description.observe(this, UiStateObserver(this, 2))
    }

    /**
     * Switches the icon to the SMS drawable and adds another observer on subtitle. LiveData keeps
     * every registered observer, so subtitle also notifies any observer added by observeViewModel,
     * and each further call adds one more.
     */
    fun showNoSmsState() {

        binding!!.disputeRow.iconView.setImageResource(com.pb.R.drawable.ic_sms)
        viewModel.subtitle.observe(
            this,
            DeepLinkResultObserver(this, 4)
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // as? yields null when there is no parent fragment or the parent does not implement
        // RefreshListener, so host must be null-checked before use.
        host = (parentFragment as? RefreshListener)
    }

    /**
     * Runs on every resume, so the sync step and the permission check repeat after returning from
     * another screen or from the permission dialog.
     */
    override fun onResume() {
        super.onResume()
        // There are three cases. Without consent, state is reset to Idle with setValue, which
        // onResume allows because it runs on the main thread. With consent and an earlier account
        // fetch, SyncManager.checkSync is called. With consent but no earlier fetch, neither
        // happens.
        if (!AppPrefs.isPelravexConsentReceived) {
            val model = viewModel
            model.state.setValue(SyncState.Idle)
        } else if (AppPrefs.isFetchUserAccountCalledBefore) {
            SyncManager.checkSync()
        }

        // Runs after the sync branch in all three cases, so one of the two widget screen views is
        // recorded on each resume.
        checkReadSmsPermission()
    }

    private fun checkReadSmsPermission() {
        // ContextCompat.checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0,
        // or PERMISSION_DENIED, which is -1, so any nonzero result counts as not granted.
        val check = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_SMS
        )

        if (check != 0) { //PackageManager.PERMISSION_DENIED
            // The title row shows only without the permission. titleText also carries the
            // BureauActionClickListener set in onViewReady, so that tap target exists only in this
            // case.
            binding!!.disputeRow.titleText.visibility = View.VISIBLE
            trackWidgetRefresh() // Analytics hook
        } else {
            binding!!.disputeRow.titleText.visibility = View.GONE //readpermission given
            trackWidgetView()
        }
    }


    /**
     * The screen name is fixed and does not follow showHeadingTitle, unlike the labels in the
     * tracking methods.
     */
    override fun getScreenName(): String {
        return "pelravexDashboard"
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    /**
     * Builds MenuRowsBinding by hand from menu_rows, inflated with attachToRoot false so the
     * framework can add the root itself. Each lookup throws a NullPointerException naming the
     * missing id, so a layout without any listed view fails here at creation rather than later.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MenuRowsBinding {

        val root = inflater.inflate(R.layout.menu_rows, container, false)
        val bureauFrame = root.findViewById<View>(R.id.bureauFrame)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bureauFrame
                    )
                )
            )
        // A lookup on an included frame searches only that frame's subtree. For that reason the
        // layScore id, looked up under four different frames below, resolves to a separate view in
        // each frame.
        val idFrameContainer = bureauFrame.findViewById<LottieAnimationView>(R.id.activityProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bureauFrame.resources.getResourceName(
                        R.id.activityProgress
                    )
                )
            )
        // The cast throws ClassCastException unless the included root is a FrameLayout. The same
        // view fills both constructor arguments.
        val bindingFrameContainer = FrameContainerBinding(
            bureauFrame as FrameLayout,
            bureauFrame
        )
        val detailsFired = root.findViewById<View>(R.id.detailsFired)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.detailsFired
                    )
                )
            )
        val imgCommission = detailsFired.findViewById<AppCompatImageView>(R.id.imgCommission)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    detailsFired.resources.getResourceName(
                        R.id.imgCommission
                    )
                )
            )
        val layScore = detailsFired.findViewById<ConstraintLayout>(R.id.layScore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    detailsFired.resources.getResourceName(
                        R.id.layScore
                    )
                )
            )
        val subtitle = detailsFired.findViewById<AppCompatTextView>(R.id.subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    detailsFired.resources.getResourceName(
                        R.id.subtitle
                    )
                )
            )
        val bindingDualFrame =
            DualFrameBinding(
                detailsFired as FrameLayout, detailsFired
            )
        val fullReport = root.findViewById<View>(R.id.fullReport)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.fullReport
                    )
                )
            )
        val btnAddDevice =
            fullReport.findViewById<MaterialButton>(R.id.btnAddDevice)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        fullReport.resources.getResourceName(
                            R.id.btnAddDevice
                        )
                    )
                )
        val iconIcon = fullReport.findViewById<AppCompatImageView>(R.id.iconIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    fullReport.resources.getResourceName(
                        R.id.iconIcon
                    )
                )
            )
        val layResumeReport = fullReport.findViewById<ConstraintLayout>(R.id.layScore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    fullReport.resources.getResourceName(
                        R.id.layScore
                    )
                )
            )
        val fullReportTitle = fullReport.findViewById<AppCompatTextView>(R.id.fullReportTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    fullReport.resources.getResourceName(
                        R.id.fullReportTitle
                    )
                )
            )
        val bindingSingleButton =
            SingleButtonFrameBinding(
                fullReport as FrameLayout,
                btnAddDevice,
                fullReport
            )
        val retryFrame = root.findViewById<View>(R.id.retryFrame)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.retryFrame
                    )
                )
            )
        val btnRetry = retryFrame.findViewById<MaterialButton>(R.id.btnRetry)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    retryFrame.resources.getResourceName(
                        R.id.btnRetry
                    )
                )
            )
        val imgRetry = retryFrame.findViewById<AppCompatImageView>(R.id.imgRetry)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    retryFrame.resources.getResourceName(
                        R.id.imgRetry
                    )
                )
            )
        val layRetry = retryFrame.findViewById<ConstraintLayout>(R.id.layScore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    retryFrame.resources.getResourceName(
                        R.id.layScore
                    )
                )
            )
        val retryTitle = retryFrame.findViewById<AppCompatTextView>(R.id.retryTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    retryFrame.resources.getResourceName(
                        R.id.retryTitle
                    )
                )
            )
        val bindingSingleButtonAlt =
            SingleButtonFrameAltBinding(
                retryFrame as FrameLayout,
                btnRetry,
                retryFrame
            )
        val disputeRow = root.findViewById<View>(R.id.disputeRow)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.disputeRow
                    )
                )
            )
        val disputeTitle = disputeRow.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.disputeTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.disputeTitle
                    )
                )
            )
        val disputeDescription = disputeRow.findViewById<com.google.android.material.button.MaterialButton>(R.id.disputeDescription)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.disputeDescription
                    )
                )
            )
        // layDefaultFooter is a ConstraintLayout Group, which only toggles the visibility of the
        // views it references and draws nothing itself.
        val layDefaultFooter =
            disputeRow.findViewById<androidx.constraintlayout.widget.Group>(R.id.layDefaultFooter)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        disputeRow.resources.getResourceName(
                            R.id.layDefaultFooter
                        )
                    )
                )
        val imgRadioB = disputeRow.findViewById<AppCompatImageView>(R.id.imgRadioB)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.imgRadioB
                    )
                )
            )
        val lottieAnimation = disputeRow.findViewById<LottieAnimationView>(R.id.lottieAnimation)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.lottieAnimation
                    )
                )
            )
        val layScoreFooter = disputeRow.findViewById<ConstraintLayout>(R.id.layScore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.layScore
                    )
                )
            )
        val imgRadioF = disputeRow.findViewById<AppCompatTextView>(R.id.imgRadioF)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.imgRadioF
                    )
                )
            )
        val tvScore = disputeRow.findViewById<AppCompatTextView>(R.id.tvScore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.tvScore
                    )
                )
            )
        val disputeMessage = disputeRow.findViewById<AppCompatTextView>(R.id.disputeMessage)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.disputeMessage
                    )
                )
            )
        val scoreTitle = disputeRow.findViewById<AppCompatTextView>(R.id.scoreTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    disputeRow.resources.getResourceName(
                        R.id.scoreTitle
                    )
                )
            )
        // The arguments must follow ActionFooterBinding's constructor order. disputeRow fills two
        // of the slots, and its cast throws unless the included root is a FrameLayout.
        val bindingActionFooter =
            ActionFooterBinding(
                disputeRow as FrameLayout,
                disputeTitle,
                disputeDescription,
                layDefaultFooter,
                imgRadioB,
                disputeRow,
                imgRadioF,
                disputeMessage,
                scoreTitle
            )
        // score and cscore sit directly under root, not inside an included frame, so they are
        // looked up from root. onViewReady toggles the two together.
        val score = root.findViewById<AppCompatTextView>(R.id.score)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.score))
            )
        val cscore = root.findViewById<AppCompatTextView>(R.id.cscore)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.cscore
                    )
                )
            )
        // The root must be a LinearLayoutCompat or this cast throws. The five frame bindings plus
        // the two text views form the binding that the rest of the fragment reads through
        // binding!!.
        return MenuRowsBinding(
            root as LinearLayoutCompat,
            bindingFrameContainer,
            bindingDualFrame,
            bindingSingleButton,
            bindingSingleButtonAlt,
            bindingActionFooter,
            score,
            cscore
        )
    }
}
