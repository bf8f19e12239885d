/*
 * Dialog show listener that looks up usedCarList in a BottomSheetDialog and sets its behavior to
 * the raw state 3, skipping a missing view; any other dialog type fails the cast.
 */
package app.credit.offers

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object OfferBottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(layout: DialogInterface) {
        val bottomSheet = (layout as BottomSheetDialog).findViewById<View>(R.id.usedCarList)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(3)
        }
    }
}
