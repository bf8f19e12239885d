package app.dashboard.observers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.credit.offers.BureauThankYouFragment;
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.PopUpOfferObserverModel;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;

import java.util.List;

/**
 * One Observer class for several screens, like ProductAlertSessionObserver: kind picks the branch,
 * and first/second must be the types that branch casts to. Kind 0 shows or hides one home product
 * from the credit line (IDFC WOW) eligibility flag (kind 0) and redraws the home list only when the flag changes.
 */
public final class MultiTypeObserver implements Observer {

    public final Object first;

    public final Object second;

    public final int kind;

    public MultiTypeObserver(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                MfToggleObserver.toggleHomeProduct((HomeProduct) this.first, (DashboardHomeViewModel) this.second, (Boolean) obj);
                return;
            }
            case 2: {
                // OfferBottomSheetFragment (first) with its sub-product (second): a popup action
                // from BureauOfferViewModel.popUpOfferLiveData. Thank-you/CPP popups open the
                // thank-you sheet in place of the offer sheet; other actions only close the sheet.
                OfferBottomSheetFragment sheet = (OfferBottomSheetFragment) this.first;
                PopUpOfferObserverModel model = (PopUpOfferObserverModel) obj;
                if (model == null) {
                    return;
                }
                ActionItemModel action = model.getActionItem();
                String type = action == null ? null : action.getType();
                if ("THANKYOU_POPUP".equals(type) || "CPP_POPUP".equals(type)) {
                    BureauThankYouFragment thankYou = new BureauThankYouFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET);
                    args.putBoolean("WRAP_DIALOG_WIDTH", false);
                    thankYou.setArguments(args);
                    sheet.requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(thankYou, BureauThankYouFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
                sheet.dismissAllowingStateLoss();
                return;
            }
            default:
                // Other kinds belong to the other screens that use this class.
                return;
        }
    }
}
