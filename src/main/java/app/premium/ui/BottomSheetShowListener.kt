/*
 * Show listener that opens a BottomSheetDialog's sheet fully expanded as soon as the dialog
 * appears; EvreRoPlanBottomSheet installs it on its dialog.
 */
package app.premium.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calralia.paisabazar.R

internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    /**
     * Invoked when the dialog is shown; expands the bottom sheet fully.
     */
    override fun onShow(dialog: DialogInterface?) {
        val INITIAL_STATE = EvreRoPlanBottomSheet.INITIAL_STATE
        // The cast throws if the dialog is null or not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        var bottomSheet: View? = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from<View?>(bottomSheet)
            // With the collapsed state skipped, a downward drag hides the sheet rather than
            // leaving it half open.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
