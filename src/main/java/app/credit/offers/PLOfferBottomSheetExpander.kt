/*
 * Dialog show listener that sets the usedCarList sheet of a BottomSheetDialog to STATE_EXPANDED,
 * leaving it as it is when the view is missing; any other dialog type fails the cast.
 */
package app.credit.offers

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object PLOfferBottomSheetExpander : DialogInterface.OnShowListener {

    override fun onShow(layout: DialogInterface) {
        val bottomSheet = (layout as BottomSheetDialog).findViewById<View>(R.id.usedCarList)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
