/*
 * Forwards a click to the owner fragment's action button so both run the same handler.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.view.View

class CreditRectificationCtaFallbackListener(
    private val owner: CreditRectificationFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.binding!!.actionButton.performClick()
    }

}
