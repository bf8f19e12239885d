/*
 * Handles clicks for two screens through one listener, with the integer mode choosing the
 * behaviour. Mode 0 tracks an upgrade click on a credit report pop-up and opens the EvreRo landing
 * screen, passing the EvreRo record as a parcelable extra. Every other mode passes an offer card's
 * selected sub-product, its order and false to an offers click manager. The fragment and data
 * fields are cast according to the mode, so the caller must pair them to match.
 */
package app.premium.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.offers.OfferCardFragment;
import com.melveTix.modules.bureau.OffersClickManager;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportHealthUpgradePopUp;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;

import kotlin.jvm.internal.Intrinsics;

public final class EvreRoClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the offer-card branch. A fragment or data object of the wrong
     * type for the chosen mode fails with a ClassCastException in onClick.
     */
    public final int mode;
    public final Fragment fragment;
    public final Object data;

    public EvreRoClickListener(Fragment fragment, Object data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CreditReportHealthUpgradePopUp popUp = (CreditReportHealthUpgradePopUp) this.fragment;
                EvreRo evreRo = (EvreRo) this.data;
                Intrinsics.checkNotNullParameter(popUp, "this$0");
                Intrinsics.checkNotNullParameter(evreRo, "$evreRo");
                popUp.trackUpgradeClick("paidEvreRoReport");
                Bundle bundle = new Bundle();
                bundle.putParcelable("CREDIT_HEALTH", evreRo);
                Activity requireActivity = popUp.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Intent putExtras = new Intent(requireActivity, EvreRoLandingActivity.class).putExtras(bundle);
                Intrinsics.checkNotNullExpressionValue(putExtras, "intent.putExtras(bundle)");
                // The screen is started from the host activity rather than the fragment, so the
                // result for request code 222 is delivered to that activity's onActivityResult.
                requireActivity.startActivityForResult(putExtras, 222);

                return;
            default:
                OfferCardFragment offerCard = (OfferCardFragment) this.fragment;
                OffersClickManager offersClickManager = (OffersClickManager) this.data;
                offersClickManager.handleOfferClick(offerCard.product.getSubProductList().get(offerCard.offerIndex), false, offerCard.order);
                return;
        }
    }
}
