/*
 * Shows a full-screen upgrade bottom sheet that lists paid features, with colour and bold spans on
 * parts of the text. onViewCreated reads the EvreRo argument, styles the five feature lines and
 * logs a virtual screen view for "unlockInsights". The Upgrade button logs its click and passes
 * the EvreRo to EvreRoClickListener, while "Not now" dismisses the sheet and logs its own click.
 * trackUpgradeClick adds the button label to each click event.
 */
package com.calralia.paisabazar.calvafen.downloadReport.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.applyBoldSpan
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.premium.ui.UpgradePopUpShowListener
import app.bureau.viewmodel.SimpleBureauVM
import app.analytics.AnalyticsEventFactory

class CreditReportHealthUpgradePopUp : BottomSheetDialogFragment() {
    private val viewModel by viewModel<SimpleBureauVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.setOnShowListener(UpgradePopUpShowListener)
        dialog?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.layout_credit_report_health_upgrade_pop_up, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The EvreRo is read only when the view is created, so a missing or differently typed
        // argument fails here rather than in onCreate.
        val evreRo = requireArguments().getParcelable<Parcelable>("EvreRo") as EvreRo

        val refreshData = "Monthly refresh of upto 4 bureaus"
        val spannableLogsText = SpannableString(refreshData)
        val colorSpan = ForegroundColorSpan(Color.RED)
        // The text is 33 characters long, so the span runs from 24 to 33 and colours "4 bureaus"
        // red.
        spannableLogsText.setSpan(colorSpan, spannableLogsText.length - 9, spannableLogsText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.paidFeature1)!!.text = spannableLogsText

        val paidFeature2 = requireView().findViewById<AppCompatTextView>(R.id.paidFeature2)!!
        // The start and end indices 8 and 20 are passed along with the text.
        applyBoldSpan(paidFeature2, "Curated best offers for Loans and Cards", 8, 20)
        val paidFeature3 = requireView().findViewById<AppCompatTextView>(R.id.paidFeature3)!!
        // These bounds come from the 33-character refresh text, not from this line's own text, and
        // give 19 and 32.
        applyBoldSpan(paidFeature3, "Monitor Account to detect frauds", spannableLogsText.length - 14, spannableLogsText.length - 1)
        val paidFeature4 = requireView().findViewById<AppCompatTextView>(R.id.paidFeature4)!!
        applyBoldSpan(paidFeature4, "Get insights on how score is calculated", 0, 12)
        val paidFeature5 = requireView().findViewById<AppCompatTextView>(R.id.paidFeature5)!!
        // The end bound is again the refresh text's length, 33, which equals this line's length,
        // so the range runs from 8 to the end.
        applyBoldSpan(paidFeature5, "Tips to improve your credit score", 8, spannableLogsText.length)

        requireView().findViewById<MaterialButton>(R.id.buttonUpgrade)!!.setOnClickListener {
            trackUpgradeClick("upgradePlan")
            // The click is logged before the listener runs. The listener is built fresh for each
            // tap with 0 as its third argument.
            app.premium.ui.EvreRoClickListener(this, evreRo, 0).onClick(it)
        }
        requireView().findViewById<AppCompatTextView>(R.id.textViewNotNow)!!.setOnClickListener {
            dismiss()
            trackUpgradeClick("notNow")
        }
        val label = hashMapOf("action" to "viewed", "screenName" to "unlockInsights")
        val bureauAction = AnalyticsEventFactory.create(Product.BUREAU.product, "virtualScreenView", label)
        AnalyticsManager.routeEvent(bureauAction, requireActivity())
    }

    /**
     * Each click event shares the "unlockInsights" category and is told apart by its label, such
     * as "upgradePlan" or "notNow".
     */
    fun trackUpgradeClick(label: String) {
        val mapOfData = hashMapOf("action" to "clicked", "category" to "unlockInsights")
        mapOfData["label"] = label
        val bureauAction = AnalyticsEventFactory.create(Product.BUREAU.product, "buttonClick", mapOfData)
        AnalyticsManager.routeEvent(bureauAction, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
