package com.melveTix.reactNative

import com.melveTix.modules.bureau.AnyObj

/** Told which offer the user picked on an offer selection sheet (PLOfferBottomSheetFragment). */
interface OfferSelectionListener {
    fun onOfferSelect(anyObj: AnyObj)
}
