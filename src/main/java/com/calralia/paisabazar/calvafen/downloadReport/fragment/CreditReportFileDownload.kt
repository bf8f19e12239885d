/*
 * Shows a full-screen bottom sheet where the user picks a report month and a language, then opens
 * or downloads the matching credit report PDF. onCreate reads the plan type, token, month list,
 * report index, user id and EvreRo from the arguments. onViewCreated sets up the free layout
 * (planType 1) or the paid layout, cuts the month list to at most three entries and wires both
 * spinners to onSpinnerItemSelected, which stores the chosen indices. downloadReport turns those
 * indices into a file name and either opens a PDF already on the device or starts a
 * CreditReportDownloader. The download and permission callbacks lead back into openPdf or
 * downloadReport, and openPdf always dismisses the sheet.
 */
package com.calralia.paisabazar.calvafen.downloadReport.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.callback.SpinnerSelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.jalsania.main.base.ui.widget.CustomLablledSpinner
import com.jalsania.main.base.utils.MessageUtils
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.DownloadFiles
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1
import app.adapters.DropdownAdapter
import app.analytics.AnalyticsParams
import downloadprogress.DownloadCallback
import app.session.prefs.UserPrefs
import analytics2.BureauAnalytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.premium.ui.FileDownloadShowListener
import app.util4.CommonUtils
import calvafen.args.CreditReportDownloadArgs
import calvafen.args.FragmentBuilder
import bureau4.CreditReportDownloader
import app.bureau.viewmodel.BureauToggleVMAlt
import dialog.PermissionCallback
import app.analytics.AnalyticsEventFactory

/**
 * Implements DownloadCallback so the downloader can hand back the finished file, and
 * PermissionCallback so a granted permission retries the download.
 */
class CreditReportFileDownload : BottomSheetDialogFragment(), DownloadCallback, PermissionCallback, SpinnerSelectionListener {
    private val viewModel by viewModel<BureauToggleVMAlt>()
    /**
     * Index into monthSublist; it is reset to 0 whenever the view is built.
     */
    private var selectedMonthIndex = 0
    /**
     * Index into the R.array.languages entries; it is turned into a language name by
     * CommonUtils.getLanguageNameForIndex.
     */
    private var selectedLanguageIndex = 0
    /**
     * Stays -1 until onCreate reads it. A value of 1 selects the free flow, and 2 adds the "_paid"
     * suffix in buildFileName.
     */
    private var planType = -1
    private var reportIndex = 0
    private var userId: String = ""
    /**
     * Full month list from the arguments; monthSublist holds at most its first three entries.
     */
    private lateinit var mMonthFilterList: ArrayList<ScoreV1>
    lateinit var evreRo: EvreRo
    private lateinit var monthSublist: List<ScoreV1>
    private lateinit var adapterLang: DropdownAdapter<String>
    private lateinit var adapterMonth: DropdownAdapter<String>
    private lateinit var token: String

    companion object ServiceFactory {
        @JvmField
        val serviceFactory = ServiceFactory

        /**
         * createService and builder both return a new CreditReportDownloadArgs.
         */
        fun createService(): FragmentBuilder = CreditReportDownloadArgs()

        fun builder(): FragmentBuilder = createService()
    }

    /**
     * Sends a "screenView" event under the bureau product, with the given screen name and the
     * action "viewed".
     */
    private fun trackScreenView(screenName: String) {
        val label = hashMapOf("action" to "viewed", "screenName" to screenName)
        val screenViewEvent = AnalyticsEventFactory.create(Product.BUREAU.product, "screenView", label)
        AnalyticsManager.routeEvent(screenViewEvent, requireActivity())
    }

    /**
     * Callback method for spinner selection
     * This method is called when an item is selected from Spinner
     * */
    override fun onSpinnerItemSelected(spinner: Spinner?, position: Int) {
        // The callback spinner is matched against the inner spinner of each labelled wrapper.
        // Position -1 means nothing is selected, and it falls back to entry 0 for both the adapter
        // highlight and the stored index. For example, -1 on the language spinner gives
        // adapterLang.select(0) and selectedLanguageIndex 0.
        if (spinner == requireView().findViewById<CustomLablledSpinner>(R.id.languageSpinner)!!.spinner) {
            if (position == -1) {
                adapterLang.select(0)
            } else {
                adapterLang.select(position)
            }
            selectedLanguageIndex = if (position == -1) {
                0
            } else {
                position
            }
        } else if (spinner == requireView().findViewById<CustomLablledSpinner>(R.id.monthSpinner)!!.spinner) {
            if (position == -1) {
                adapterMonth.select(0)
            } else {
                adapterMonth.select(position)
            }
            selectedMonthIndex = if (position == -1) {
                0
            } else {
                position
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        requireArguments().apply {
            // The arguments must hold PLAN_TYPE as an Int, TOKEN as a String, DATA as a ScoreV1
            // list and a EvreRo parcelable. A missing or differently typed entry makes these
            // casts throw.
            planType = this.getSerializable("PLAN_TYPE") as Int
            token = this.getSerializable("TOKEN") as String
            mMonthFilterList = this.getParcelableArrayList<ScoreV1>("DATA") as ArrayList<ScoreV1>
            reportIndex = this.getInt("INDEX")
            this.getString("APPLICATION_ID")
            // If USER_ID is missing, toString on the null value stores the text "null" rather than
            // an empty string.
            userId = this.getString("USER_ID").toString()
            evreRo = this.getParcelable<Parcelable>("EvreRo") as EvreRo
        }
        requireActivity() as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The show listener is set before the layout is inflated, so it is in place when the
        // dialog first appears.
        dialog?.setOnShowListener(FileDownloadShowListener)
        dialog?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.layout_credit_report_file_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every tap runs the full lookup-or-download path in downloadReport.
        requireView().findViewById<View>(R.id.buttonDownload)!!.setOnClickListener {
            downloadReport()
        }

        requireView().findViewById<AppCompatImageView>(R.id.imageViewClose)!!.setOnClickListener {
            dismiss()
        }

        // Plan type 1 shows the free report layout. Any other value shows the paid credit health
        // layout, which reads evreRo.lastPaymentDetails.
        if (planType == 1) {
            requireView().findViewById<AppCompatImageView>(R.id.icon)!!.setImageResource(R.drawable.ic_pdf_grey_bg)
            requireView().findViewById<AppCompatTextView>(R.id.textViewCreditReportPlan)!!.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.textViewReportsPlan)!!.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.textViewCrFeature)!!.text =
                "Download Report in multiple Languages"
            requireView().findViewById<AppCompatTextView>(R.id.title)!!.text = getString(R.string.free_file_download)
            requireView().findViewById<TextView>(R.id.toolbarTitle)!!.text = getString(R.string.free_file_download)
            requireView().findViewById<AppCompatTextView>(R.id.downloadBtnText)!!.text = "Download Report"
            trackScreenView("freeCreditReport")
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.title)!!.text = getText(R.string.file_download)
            requireView().findViewById<AppCompatImageView>(R.id.icon)!!.setImageResource(R.drawable.ic_icons_pdf)
            val subscriptionDetails = evreRo.lastPaymentDetails
            requireView().findViewById<AppCompatTextView>(R.id.textViewCrFeature)!!.text =
                getString(R.string.download_report)
            requireView().findViewById<AppCompatTextView>(R.id.textViewCrType)!!.text =
                " ${subscriptionDetails.subscriptionValidity} ${subscriptionDetails.subscriptionMeasure}"

            // An expired plan, or one eligible for renewal, gets the renew button and a filled
            // download button. Renew (BureauDialogClickListener's default) opens the plans' landing.
            if (subscriptionDetails.isPlanExpired || subscriptionDetails.eligibleForRenewal) {
                requireView().findViewById<MaterialButton>(R.id.btnRenewNow)!!.visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.btnRenewNow)!!
                    .setOnClickListener(app.bureau.listeners.BureauDialogClickListener(this, 6))

                requireView().findViewById<View>(R.id.buttonDownload)!!
                    .setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_rounded_filled))

                requireView().findViewById<AppCompatTextView>(R.id.downloadBtnText)!!
                    .compoundDrawablesRelative
                    .forEach { drawable ->
                        drawable?.colorFilter =
                            PorterDuffColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN)
                    }
                requireView().findViewById<AppCompatTextView>(R.id.downloadBtnText)!!
                    .setTextColor(resources.getColor(R.color.white))
                BureauAnalytics.tracker.trackScreenView(
                    requireActivity(), AnalyticsParams.sessionId,
                    AnalyticsParams.ownerId, "CHRRenewNow", "viewed", "DownloadCHR"
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.downloadBtnText)!!.text = "Download Credit Health Report"
            requireView().findViewById<TextView>(R.id.toolbarTitle)!!.text = getText(R.string.file_download)
            requireView().findViewById<AppCompatTextView>(R.id.textViewCreditReportPlan)!!.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.textViewReportsPlan)!!.visibility = View.GONE
            trackScreenView("paidEvreRoReport")
        }
        // With five months, for example, only indices 0 to 2 are offered. subList returns a view
        // backed by mMonthFilterList, not a copy.
        monthSublist = if (mMonthFilterList.size > 3) {
            mMonthFilterList.subList(0, 3)
        } else {
            mMonthFilterList
        }
        selectedMonthIndex = 0
        viewModel.toggleState.observe(requireActivity()) { }

        // The order of this resource array defines what each selectedLanguageIndex value means.
        val list = resources.getStringArray(R.array.languages).toList()
        adapterLang = DropdownAdapter(activity, list)

        requireView().findViewById<CustomLablledSpinner>(R.id.languageSpinner)!!.apply {
            setClickListener(this@CreditReportFileDownload)
            setAdapter(adapterLang)
            visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.languageText)!!.visibility = View.VISIBLE

        val convertedList = arrayListOf<String>()
        // Each month is shown through its toString, in the same order as monthSublist, so a
        // spinner position maps directly to a monthSublist index.
        monthSublist.forEach {
            convertedList.add(it.toString())
        }
        adapterMonth = DropdownAdapter(activity, convertedList)

        requireView().findViewById<CustomLablledSpinner>(R.id.monthSpinner)!!.apply {
            setAdapter(adapterMonth)
            setClickListener(this@CreditReportFileDownload)
            setSelection(0)
        }

    }

    /**
     * Without a valid month, the name is customerId_language followed by reportIndex. With one,
     * the month's fileName is inserted after the customer id. For example, customer "C1", month
     * file "M", language "L" and index 0 give "C1_M_L0", or "C1_M_L0_paid" when planType is 2.
     */
    private fun buildFileName(): String {
        var fileName = "${UserPrefs.getCustomerId(requireContext())}_${
            CommonUtils.getLanguageNameForIndex(
                selectedLanguageIndex
            )
        }${reportIndex}"

        // This check keeps an empty or short monthSublist from causing an out-of-bounds read; the
        // name then falls back to the version without a month.
        if (monthSublist.size > selectedMonthIndex) {
            fileName = "${UserPrefs.getCustomerId(requireContext())}_${monthSublist[selectedMonthIndex].fileName}_${
                CommonUtils.getLanguageNameForIndex(
                    selectedLanguageIndex
                )
            }${reportIndex}"
            if (planType == 2) {
                fileName += "_paid"
            }
        }
        return fileName
    }

    fun downloadReport() {
        val fileName = buildFileName()
        // Looks for an earlier download with the same name through the app's ".provider"
        // authority. A non-null result skips the network and opens the existing file.
        val file = DownloadFiles.findDownloadUri(
            requireContext(), "$fileName.pdf",
            requireActivity().applicationContext.packageName + ".provider"
        )
        if (file == null) {
            if (planType == 1) {
                val evreRoDownloadObj = CreditReportDownloader()
                context?.let {
                    // The free report is requested with userId and the selected month's
                    // applicationId and no token. With no month at the selected index, a message
                    // is shown and nothing is requested.
                    val month = monthSublist.getOrNull(selectedMonthIndex)
                    if (month == null) {
                        MessageUtils.showSnackbarLong(it, it.getString(R.string.something_went_wrong))
                        return@let
                    }
                    evreRoDownloadObj.startDownload(
                        it,
                        this,
                        "${buildFileName()}.pdf",
                        true,
                        CommonUtils.getLanguageNameForIndex(selectedLanguageIndex),
                        userId,
                        month.applicationId, null
                    )
                }
                // This click is recorded even when the context is null or no month was found.
                trackDownloadClick("downloadFreeReportPdf")
            } else {
                val evreRoDownloadObj = CreditReportDownloader()
                context?.let {
                    // The paid report is requested with only the token; userId and applicationId
                    // are passed as null, and the flag is false.
                    evreRoDownloadObj.startDownload(
                        it,
                        this,
                        "${buildFileName()}.pdf",
                        false,
                        CommonUtils.getLanguageNameForIndex(selectedLanguageIndex),
                        null,
                        null,
                        token
                    )
                }
                trackDownloadClick("downloadHealthReportPdf")
            }
        } else {
            openPdf(file)
        }
    }

    private fun openPdf(file: Uri) {
        // Launching is skipped when the fragment is detached or the activity is finishing, but
        // dismiss still runs in every case.
        if (activity != null && isAdded && !requireActivity().isFinishing) {
            val context1 = requireContext()
            val intent = Intent(Intent.ACTION_VIEW)
            // The read-grant flag lets the PDF viewer open the provider content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(file, "application/pdf")
            try {
                context1.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                MessageUtils.showSnackbarLong(context1, context1.getString(R.string.something_went_wrong))
            } catch (e: Exception) {
                MessageUtils.showSnackbarLong(context1, context1.getString(R.string.something_went_wrong_please_try_after_some_time))
            }
        }
        dismiss()
    }

    /**
     * Sends a "buttonClick" event with the action "clicked" and the given category.
     */
    private fun trackDownloadClick(category: String) {
        val label = hashMapOf("action" to "clicked", "category" to category)
        val buttonClickedEvent = app.analytics.AnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", label)
        AnalyticsManager.routeEvent(buttonClickedEvent, requireActivity())
    }

    override fun onDownloaded(file: Uri?) {
        // A null Uri is ignored, and the sheet stays open.
        file?.let { openPdf(it) }
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Repeats the whole flow, so a file that already exists is opened instead of being
        // downloaded again.
        downloadReport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
