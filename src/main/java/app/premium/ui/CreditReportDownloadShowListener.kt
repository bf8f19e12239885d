/*
 * Dialog show listener that finds the Material sheet container of a BottomSheetDialog and puts it
 * straight into the expanded state, so the sheet opens at full height.
 */
package app.premium.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calralia.paisabazar.R

object CreditReportDownloadShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
        // With no sheet container in the dialog, nothing changes.
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from<View?>(bottomSheet)
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
