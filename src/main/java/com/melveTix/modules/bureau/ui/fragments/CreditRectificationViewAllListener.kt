/*
 * Toggles the owner's account list between two states on each click, using isFirstVisit as the
 * toggle flag. When the flag is true, it is cleared, the adapter is rebuilt with true, and the
 * toolbar shows the viewOpen text and an up arrow. When the flag is false, the flag is set, the
 * adapter is rebuilt with false, and the toolbar shows the viewAll text and a right chevron.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class CreditRectificationViewAllListener(
    private val owner: CreditRectificationFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (owner.isFirstVisit) {
            owner.isFirstVisit = false
            owner.setupAccountsAdapter(true)
            // Both views are looked up in the toolbar container on each click, so they must exist
            // there or the !! throws.
            owner.binding!!.toolbarContainer.findViewById<AppCompatTextView>(R.id.viewAllTextView)!!
                .setText(R.string.all_var_viewOpen)
            owner.binding!!.toolbarContainer.findViewById<AppCompatImageView>(R.id.sortingImageView)!!
                .setImageResource(R.drawable.ic_black_arrow_up)
        } else {
            owner.isFirstVisit = true
            owner.setupAccountsAdapter(false)
            owner.binding!!.toolbarContainer.findViewById<AppCompatTextView>(R.id.viewAllTextView)!!
                .setText(R.string.all_var_viewAll)
            owner.binding!!.toolbarContainer.findViewById<AppCompatImageView>(R.id.sortingImageView)!!
                .setImageResource(R.drawable.ic_right_chev_primary)
        }
    }

}
