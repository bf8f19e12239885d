/*
 * Click handler for an offer bottom sheet that hands one sub-product's action data to the sheet's
 * view model. All six values are captured at construction and passed unchanged to
 * processActionQueue on each click, so a later change to the fragment's own state does not alter
 * what a listener already built sends.
 */
package app.credit.offers;

import android.view.View;

import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferBottomSheetFragment fragment;
    public final String bureauType;
    public final String creditScore;
    /**
     * Action queue passed through as given; unlike the other captured values it is not
     * null-checked before use.
     */
    public final LinkedList items;
    public final SubProductModel subProduct;
    public final String userType;

    public OfferClickListener(OfferBottomSheetFragment offerBottomSheetFragment, SubProductModel subProductModel, String userTypeValue, LinkedList linkedList, String bureauTypeValue, String creditScoreValue) {
        this.fragment = offerBottomSheetFragment;
        this.subProduct = subProductModel;
        this.userType = userTypeValue;
        this.items = linkedList;
        this.bureauType = bureauTypeValue;
        this.creditScore = creditScoreValue;
    }

    @Override
    public final void onClick(View view) {
        OfferBottomSheetFragment offerBottomSheetFragment = this.fragment;
        SubProductModel subProductModel = this.subProduct;
        String userTypeValue = this.userType;
        LinkedList linkedList = this.items;
        String bureauTypeValue = this.bureauType;
        String creditScoreValue = this.creditScore;
        OfferBottomSheetFragment.Companion companion = OfferBottomSheetFragment.Companion;
        // The checks run on every click, so a null fragment, sub-product, user type, bureau type
        // or credit score throws before the view model is called.
        Intrinsics.checkNotNullParameter(offerBottomSheetFragment, "this$0");
        Intrinsics.checkNotNullParameter(subProductModel, "$subProduct");
        Intrinsics.checkNotNullParameter(userTypeValue, "$userType");
        Intrinsics.checkNotNullParameter(bureauTypeValue, "$bureauType");
        Intrinsics.checkNotNullParameter(creditScoreValue, "$mCreditScore");
        offerBottomSheetFragment.getViewModel().processActionQueue(subProductModel, userTypeValue, linkedList, bureauTypeValue, creditScoreValue);
    }
}
