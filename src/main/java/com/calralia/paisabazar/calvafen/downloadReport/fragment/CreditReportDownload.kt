/*
 * Shows a bottom sheet where the user picks a free or a paid credit report and then starts the
 * matching download flow. onCreate copies the token, score list, index, ids and EvreRo out of the
 * arguments. onViewCreated uses them with the remote-config popup model to build the title, the
 * two feature bullet lists and the click wiring. onClick and updateSelectedPlan keep the two radio
 * buttons, card dimming and button text in step. The download button either opens
 * CreditReportFileDownload with the same data or starts EvreRoLandingActivity. onViewCreated and
 * onClick read the lateinit fields, so the arguments must carry them before the view is built.
 */
package com.calralia.paisabazar.calvafen.downloadReport.fragment

import app.analytics.AnalyticsEventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import calvafen.args.CreditReportDownloadArgs
import app.bureau.viewmodel.BureauToggleVM
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.module.advisory.model.PaymentDialogUiModel
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1
import calvafen.alerts.UserAlertsViewModel
import app.bureau.BureauDataManager
import app.premium.ui.CreditReportDownloadShowListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own click listener, so one onClick handles both plan cards, both radio
 * buttons and the download button registered in onViewCreated.
 */
class CreditReportDownload : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Not used here except to be passed unchanged to CreditReportFileDownload through setIndex;
     * the lambda parameter named index in the premium feature loop shadows it.
     */
    var index: Int = 0

    lateinit var token: String

    lateinit var evreRo: EvreRo

    lateinit var monthFilterList: ArrayList<ScoreV1>

    var applicationId: String = ""

    var userId: String = ""

    lateinit var sharedCreditScoreViewModel: UserAlertsViewModel

    /**
     * Read once when the fragment is constructed; it supplies the free subtitle, both feature
     * lists, the premium title and the optional button texts.
     */
    val creditReportPopupModel: PaymentDialogUiModel = AppRemoteConfig.getCreditReportPopupModel()

    val viewModel: BureauToggleVM by viewModel()

    //region Constants
    companion object {

    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogThemeLocal)
        arguments?.let { bundle ->
            token = bundle.getSerializable("TOKEN") as String
            monthFilterList =
                bundle.getParcelableArrayList<ScoreV1>("DATA") as ArrayList<ScoreV1>
            index = bundle.getInt("INDEX")
            // The string template turns a missing value into the literal text "null", so
            // applicationId and userId are never Kotlin null; a missing APPLICATION_ID becomes
            // "null".
            applicationId = "${bundle.getString("APPLICATION_ID")}"
            userId = "${bundle.getString("USER_ID")}"
            evreRo = bundle.getParcelable<EvreRo>("EvreRo") as EvreRo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The show listener is set on the dialog that BottomSheetDialogFragment has already
        // created by the time onCreateView runs.
        dialog?.setOnShowListener(CreditReportDownloadShowListener)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(
            R.layout.credit_report_download,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so alertSegmentLiveData is the instance the activity and its
        // other fragments share; its value is read once below and not observed, so later updates
        // do not refresh the bullets.
        sharedCreditScoreViewModel = ViewModelProvider(requireActivity()).get(UserAlertsViewModel::class.java)

        // The plain title without the chevron is used only when the free-plan flag is on and
        // chrFreeTrial is non-null; every other case falls back to the standard title with the
        // chevron on the left.
        if (AppRemoteConfig.isChrFreePlanEnabled) {
            if (evreRo.chrFreeTrial !=null ) {
                requireView().findViewById<TextView>(R.id.txt_download_credit_report_title)!!.apply {
                    text = getString(R.string.chr_report_download_report)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            else {
                requireView().findViewById<TextView>(R.id.txt_download_credit_report_title)!!.apply {
                    text = getString(R.string.cr_strings_cr_download_report)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_chevron, 0, 0, 0)
                }
            }
        }
        else {
            requireView().findViewById<TextView>(R.id.txt_download_credit_report_title)!!.apply {
                text = getString(R.string.cr_strings_cr_download_report)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_chevron, 0, 0, 0)
            }
        }

        // Paid is the default selection; updateSelectedPlan(false) below sets this again along
        // with the alpha and button text.
        requireView().findViewById<AppCompatRadioButton>(R.id.radio_paid_plan)!!.isChecked = true

        requireView().findViewById<MaterialCardView>(R.id.fl_free_plan)!!.setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.fl_paid_plan)!!.setOnClickListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.radio_paid_plan)!!
            .setOnClickListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.radio_free_plan)!!
            .setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btn_download_credit_report)!!
            .setOnClickListener(this)

        val plan = evreRo.paymentPlan
        val paymentPlanObj =
            if (plan.withGST) plan.paymentPlanWithGST else plan.paymentPlanWithoutGST
        paymentPlanObj?.planName?.let { planName ->

        }
        updateSelectedPlan(isFree = false)

        viewModel.toggleState.observe(requireActivity()) {
        }

        // The free card heading comes from the model's subtitle, while the paid card heading at
        // the premium block comes from premiumReportInfo.title.
        requireView().findViewById<AppCompatTextView>(R.id.tv_free_credit_report_title)!!.text = creditReportPopupModel.subtitle

        // Each feature gets its own inflated bullet row, appended in list order; an empty features
        // list leaves the container empty.
        creditReportPopupModel.freeReportInfo.features.forEach {
            // Inflate the parent layout
            val view = LayoutInflater.from(activity).inflate(R.layout.credit_report_download_bullets, null)

            val parentLayout = view as androidx.appcompat.widget.LinearLayoutCompat
            val textView = parentLayout.findViewById<TextView>(R.id.tv_bullet_item)!!
            textView.text = it.text
            // Disabled features swap the bullet's start drawable for a grey cross, while the text
            // is kept.
            if(!it.enabled){
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_cross_grey, 0, 0, 0)

            }
            requireView().findViewById<LinearLayout>(R.id.ll_free_report_features)!!.addView(parentLayout)

        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_paid_credit_report_title)!!.text = creditReportPopupModel.premiumReportInfo.title


        creditReportPopupModel.premiumReportInfo.features.forEachIndexed { index, it  ->
            // Inflate the parent layout
            val view = LayoutInflater.from(activity).inflate(R.layout.credit_report_download_bullets, null)
            val parentLayout = view as androidx.appcompat.widget.LinearLayoutCompat
            val textView = parentLayout.findViewById<TextView>(R.id.tv_bullet_item)!!
            // Only the third premium bullet (index 2) can be replaced, and only when the alerts
            // flag is on, the shared alert segment has a raw expiry, the first bureau is CIBIL and
            // that expiry is later than now.
            if(index == 2 && AppRemoteConfig.isAlertsEnabledForDownloadReport){
                val alertSegment: UserAlertSegmentResponse? = sharedCreditScoreViewModel.alertSegmentLiveData.value
                if(alertSegment?.creditAlertExpiryDateRaw != null) {
                    // Only the first bureau in the list decides; a null profile or list leaves
                    // bureauType null, and Kotlin's String?.equals returns false for null, so the
                    // feature text is kept.
                    val bureauType = (BureauDataManager.creditProfile.value as CreditProfileResponse?)?.getBureauList()?.get(0)?.calvaFenType
                    if(bureauType.equals("CIBIL", true)){
                        val alertsSegmentLiveData = sharedCreditScoreViewModel.alertSegmentLiveData.value
                        val alertExpiryDateRaw = alertsSegmentLiveData?.creditAlertExpiryDateRaw!!
                        // 1 if the alert expiry lies after now, 0 if equal, -1 if before or unparsable
                        val expiryComparison: Int? = try {
                            // The pattern is parsed with the default locale and time zone; text
                            // that does not match makes parse throw, which the catch turns into
                            // -1.
                            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val currentDate = Date()
                            val alertExpiryDate = sdf.parse(alertExpiryDateRaw)
                            when {
                                alertExpiryDate == null -> null
                                // Equality is to the millisecond against the current instant, so 0
                                // is rare; like -1 it keeps the feature text.
                                alertExpiryDate == currentDate -> 0
                                alertExpiryDate.after(currentDate) -> 1
                                else -> -1
                            }
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                            -1
                        }
                        // An expiry later than now gives 1 and shows subscribe_to_alerts; an
                        // expiry earlier than now gives -1 and keeps it.text.
                        if(expiryComparison == 1){
                            textView.text = getString(R.string.subscribe_to_alerts)
                        }
                        else{
                            textView.text = it.text
                        }
                    }
                    else{
                        textView.text = it.text
                    }
                }
                else{
                    textView.text = it.text
                }
            }else{
                textView.text = it.text
            }
            // Applied after the text is chosen, so a replaced alerts bullet still shows the cross
            // when its feature is disabled.
            if(!it.enabled){
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_cross_grey, 0, 0, 0)
            }
            requireView().findViewById<LinearLayout>(R.id.ll_paid_report_features)!!.addView(parentLayout)

        }

        // Analytics: report menu screen view
        val pairs = hashMapOf<String, Any?>(
            "action" to "viewed",
            "screenName" to "downloadPdfReportMenu",
        )
        // The screen-view map ends with four keys: action "viewed", screenName and category
        // "downloadPdfReportMenu", and label "choseoptionmodal".
        pairs.apply {
            put("label", "choseoptionmodal")
            put("category", "downloadPdfReportMenu")
        }

        AnalyticsManager.routeEvent(
            AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "screenView",
                pairs,
            ), requireActivity()
        )
    }

    /**
     * Sends a buttonClick event with action "clicked", the given label and the fixed category;
     * onClick passes "freeCreditReport" or "paidEvreRoReport".
     */
    fun trackButtonClick(label: String) {
        // Analytics: download option clicked
        val pairs2 = hashMapOf<String, Any?>(
            "action" to "clicked",
            "label" to label,
        )
        pairs2.apply {
            put("category", "downloadPdfReportMenu")
        }

        AnalyticsManager.routeEvent(
            AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "buttonClick",
                pairs2,
            ), requireActivity()
        )
    }

    /**
     * A null view or an unregistered id matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.radio_free_plan, R.id.fl_free_plan -> {
                updateSelectedPlan(isFree = true)
            }
            R.id.radio_paid_plan, R.id.fl_paid_plan -> {
                updateSelectedPlan(isFree = false)
            }
            R.id.btn_download_credit_report -> {
                // The free radio's checked state is reliable here because updateSelectedPlan
                // always sets the two radios to opposite values.
                val isFreePlan =
                    requireView().findViewById<AppCompatRadioButton>(R.id.radio_free_plan)!!.isChecked
                // 1 means free and 2 means paid; only the free branch passes it on, so setPlanType
                // always receives 1.
                val selectedRadio = if (isFreePlan) 1 else 2
                if (selectedRadio == 1) {
                    (CreditReportDownloadArgs().apply {
                        // EvreRo is put under the same "EvreRo" key that this class
                        // reads in onCreate.
                        arguments.putParcelable("EvreRo", evreRo)
                        // The token, score list, index and both ids are forwarded unchanged from
                        // what onCreate read.
                        setToken(token)
                        setData(monthFilterList)
                        setIndex(index)
                        setUserId(userId)
                        setApplicationId(applicationId)
                        setPlanType(selectedRadio)
                    }
                        .build() as CreditReportFileDownload)
                        .show(requireActivity().supportFragmentManager, "CreditReportFileDownload")

                    // The new sheet was shown on the activity's fragment manager, so dismissing
                    // this one does not remove it.
                    trackButtonClick("freeCreditReport")
                    dismiss()
                } else {
                    // JOURNEY_TYPE defaults to false when absent; it only selects which of the two
                    // landing-activity starters is called, and both receive evreRo under
                    // "CREDIT_HEALTH".
                    if(requireArguments().getBoolean("JOURNEY_TYPE",false)){
                        EvreRoLandingActivity.startForResultActvitysItForDownloadMainActivity(
                            requireActivity(),
                            Bundle().apply {
                                putParcelable(
                                    "CREDIT_HEALTH",
                                    evreRo
                                )
                            }
                        )
                    }
                    else{
                        EvreRoLandingActivity.startForResultActvitysItForDownload(
                            requireActivity(),
                            Bundle().apply {
                                putParcelable(
                                    "CREDIT_HEALTH",
                                    evreRo
                                )
                            }
                        )
                    }
                    // Unlike the free branch's dismiss(), dismissAllowingStateLoss does not throw
                    // if the activity has already saved its state while the new activity starts.
                    dismissAllowingStateLoss()
                    trackButtonClick("paidEvreRoReport")
                }
            }
        }
    }

    /**
     * Dims the chosen plan's layout to 0.7 and keeps the other at full opacity: isFree = true
     * gives ll_free_plan 0.7 and ll_paid_plan 1.0.
     */
    fun updateSelectedPlan(isFree: Boolean) {
        requireView().findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.ll_free_plan)!!.alpha =
            if (isFree) 0.7F else 1.0F
        requireView().findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.ll_paid_plan)!!.alpha =
            if (isFree) 1.0F else 0.7F
        // Button text changes only when the free-plan flag is on and chrFreeTrial is non-null;
        // remote-config text is used unless it is null or empty, otherwise a string resource is
        // used. In every other case the button keeps its current text.
        if (AppRemoteConfig.isChrFreePlanEnabled) {
            if (evreRo.chrFreeTrial !=null ) {
                if (isFree) {
                    requireView().findViewById<MaterialButton>(R.id.btn_download_credit_report)!!.text =
                        if (creditReportPopupModel.freeReportInfo.buttonText.isNullOrEmpty()) getString(
                            R.string.chr_report_download_button
                        ) else creditReportPopupModel.freeReportInfo.buttonText
                } else {
                    requireView().findViewById<MaterialButton>(R.id.btn_download_credit_report)!!.text =
                        if (creditReportPopupModel.premiumReportInfo.buttonText.isNullOrEmpty()) getString(
                            R.string.chr_preview_pay_and_download_now
                        ) else
                            creditReportPopupModel.premiumReportInfo.buttonText
                }
            }
        }
        // Both radios are set explicitly, so exactly one is checked even when a card rather than a
        // radio was tapped.
        requireView().findViewById<AppCompatRadioButton>(R.id.radio_free_plan)!!.isChecked = isFree
        requireView().findViewById<AppCompatRadioButton>(R.id.radio_paid_plan)!!.isChecked = !isFree
    }

    //region onDestroyView
    override fun onDestroyView() {
        super.onDestroyView()
    }
    //end region

}
