/*
 * Forwards a card click to OffersClickManager.handleOfferClick with the sub-product at the
 * fragment's offerIndex, false and the fragment's order; these are read at click time, so current
 * values apply.
 */
package app.offers;

import android.view.View;

import com.melveTix.modules.bureau.OffersClickManager;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferCardFragment fragment;
    public final OffersClickManager clickManager;

    public OfferClickListener(OfferCardFragment _f, OffersClickManager _m) {
        fragment = _f;
        clickManager = _m;
    }

    @Override
    public final void onClick(View v) {
        clickManager.handleOfferClick(fragment.product.getSubProductList().get(fragment.offerIndex), false, fragment.order);
    }
}
