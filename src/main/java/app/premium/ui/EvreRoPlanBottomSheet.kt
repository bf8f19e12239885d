/*
 * Bottom sheet that fills its title, subtitle and up to four feature rows from the report expert
 * session model in remote config, and closes on continue. onCreateView attaches
 * BottomSheetShowListener so the sheet opens expanded and the window resizes for the keyboard;
 * onViewCreated then binds the layout, with bindFeature marking each row by its enabled flag.
 */
package app.premium.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.pb.module.advisory.model.FeatureUiModel
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.R

/**
 * Bottom sheet that shows the report expert session details and its features
 */
class EvreRoPlanBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Read by BottomSheetShowListener when the sheet is shown.
         */
        @JvmField
        val INITIAL_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the continue button is handled; clicks on any other view are ignored.
            R.id.continueBtn -> dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The dialog already exists by this point, so the listener is in place before the sheet is
        // first shown.
        this.dialog?.setOnShowListener(BottomSheetShowListener)
        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.credit_bex_upgrade_bottom_sheet_layout, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = AppRemoteConfig.getReportExpertSessionUiModel()
        requireView().findViewById<AppCompatTextView>(R.id.titleText)!!.text = model.title
        requireView().findViewById<AppCompatTextView>(R.id.subTitleText)!!.text = model.subTitle

        // The index picks the row: a model with two features fills rows 1 and 2 and leaves rows 3
        // and 4 untouched, and features beyond the fourth are dropped.
        model.features.forEachIndexed { index, feature ->
            when (index) {
                0 -> bindFeature(requireView().findViewById(R.id.paidFeature1)!!, feature)
                1 -> bindFeature(requireView().findViewById(R.id.paidFeature2)!!, feature)
                2 -> bindFeature(requireView().findViewById(R.id.paidFeature3)!!, feature)
                3 -> bindFeature(requireView().findViewById(R.id.paidFeature4)!!, feature)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.continueBtn)!!.setOnClickListener(this)
    }

    fun bindFeature(view: TextView, model: FeatureUiModel) {
        view.text = model.text
        view.visibility = View.VISIBLE
        if (model.enabled){
            // The icon goes on the left side; each zero means no drawable on the top, right or
            // bottom.
            view.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_tick_green,
                0, 0, 0
            )
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cr_max_outline, 0, 0, 0)
        }
    }
}
