/*
 * Shows an offer's title in the card's description text.
 */
package com.melveTix.modules.bureau.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.melveTix.modules.bureau.models.Offer

class OffersBureauView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : OffersBaseView(ctx, attrs, defStyle) {

    @LayoutRes
    override fun getView() = R.layout.item_bureau_offer
    /**
     * Lazy, because the base init runs before this class's fields are set up.
     */
    private val viewCache by lazy {
        mutableMapOf<Int, View>()
    }

    /**
     * The first call finds the text view and caches it, and later calls reuse it. A layout without
     * that id makes the cast fail.
     */
    override fun setUpView(offer: Offer) {
        ((viewCache[R.id.text_offer_desc] ?: findViewById<View>(R.id.text_offer_desc)
            ?.also {
                viewCache[R.id.text_offer_desc] = it
            }) as TextView).text = offer.title
    }


}
