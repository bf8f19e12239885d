/*
 * Base card view that inflates the subclass's layout into itself when it is built, and redraws
 * through setUpView each time a non-null offer is assigned.
 */
package com.melveTix.modules.bureau.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.melveTix.modules.bureau.models.Offer

abstract class OffersBaseView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    /**
     * Called from init before subclass fields are set, so it must return a constant.
     */
    @LayoutRes
    abstract fun getView(): Int

    var view: View? = null

    var offer: Offer? = null
        set(value) {
            field = value
            // Assigning null stores the null but leaves the old content on screen.
            value?.let { setUpView(it) }
        }

    abstract fun setUpView(offer: Offer)

    init {
        LayoutInflater.from(context).inflate(getView(), this, true)
        // Makes the view clickable without reacting to the click
        setOnClickListener { }
    }
}
