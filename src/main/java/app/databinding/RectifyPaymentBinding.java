package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.rectify_payment (RectifyPaymentFragment, which looks the views up and
 * builds it): the plan prices, the credit health add-on and the pay options.
 */
public final class RectifyPaymentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final AppCompatCheckBox cbEvreRo;
    @NonNull
    public final AppCompatTextView tvEvreRoTitle;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvBaseAmount;
    @NonNull
    public final TextView tvActualAmount;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvGstAmount;
    @NonNull
    public final TextView tvGstLabel;
    @NonNull
    public final LinearLayout llEvreRo;
    @NonNull
    public final AppCompatTextView tvEvreRoPrice;
    @NonNull
    public final AppCompatTextView tvEvreRoActualPrice;
    @NonNull
    public final ImageView ivEvreRo;
    @NonNull
    public final FrameLayout flPaymentMethodCard;
    @NonNull
    public final FrameLayout flPaymentMethodNetbanking;
    @NonNull
    public final FrameLayout flPaymentMethodUpi;
    @NonNull
    public final FrameLayout flPaymentMethodWallet;
    @NonNull
    public final TextView tvPlanTitle;
    @NonNull
    public final TextView tvPlanSubtitle;
    @NonNull
    public final TextView tvPriceLabel;
    @NonNull
    public final TextView tvPlanAmount;
    @NonNull
    public final TextView tvEvreRoAmount;
    @NonNull
    public final LinearLayout llPriceDetails;
    @NonNull
    public final ConstraintLayout clEvreRo;
    @NonNull
    public final ImageView redirectToPlans;
    @NonNull
    public final TextView tvTotalLabel;
    @NonNull
    public final TextView tvGrandTotal;
    @NonNull
    public final TextView tvActualBaseAmount;
    @NonNull
    public final TextView tvEvreRoActualAmount;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvTermsText;
    @NonNull
    public final TextView tvBaseWithGst;

    public RectifyPaymentBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTotalAmount, @NonNull AppCompatCheckBox cbEvreRo, @NonNull AppCompatTextView tvEvreRoTitle, @NonNull TextView tvPayment, @NonNull TextView tvBaseAmount, @NonNull TextView tvActualAmount, @NonNull ImageView ivClose, @NonNull TextView tvGstAmount, @NonNull TextView tvGstLabel, @NonNull LinearLayout llEvreRo, @NonNull AppCompatTextView tvEvreRoPrice, @NonNull AppCompatTextView tvEvreRoActualPrice, @NonNull ImageView ivEvreRo, @NonNull FrameLayout flPaymentMethodCard, @NonNull FrameLayout flPaymentMethodNetbanking, @NonNull FrameLayout flPaymentMethodUpi, @NonNull FrameLayout flPaymentMethodWallet, @NonNull TextView tvPlanTitle, @NonNull TextView tvPlanSubtitle, @NonNull TextView tvPriceLabel, @NonNull TextView tvPlanAmount, @NonNull TextView tvEvreRoAmount, @NonNull LinearLayout llPriceDetails, @NonNull ConstraintLayout clEvreRo, @NonNull ImageView redirectToPlans, @NonNull TextView tvTotalLabel, @NonNull TextView tvGrandTotal, @NonNull TextView tvActualBaseAmount, @NonNull TextView tvEvreRoActualAmount, @NonNull TextView tvDiscount, @NonNull TextView tvTermsText, @NonNull TextView tvBaseWithGst) {
        this.rootView = rootView;
        this.tvTotalAmount = tvTotalAmount;
        this.cbEvreRo = cbEvreRo;
        this.tvEvreRoTitle = tvEvreRoTitle;
        this.tvPayment = tvPayment;
        this.tvBaseAmount = tvBaseAmount;
        this.tvActualAmount = tvActualAmount;
        this.ivClose = ivClose;
        this.tvGstAmount = tvGstAmount;
        this.tvGstLabel = tvGstLabel;
        this.llEvreRo = llEvreRo;
        this.tvEvreRoPrice = tvEvreRoPrice;
        this.tvEvreRoActualPrice = tvEvreRoActualPrice;
        this.ivEvreRo = ivEvreRo;
        this.flPaymentMethodCard = flPaymentMethodCard;
        this.flPaymentMethodNetbanking = flPaymentMethodNetbanking;
        this.flPaymentMethodUpi = flPaymentMethodUpi;
        this.flPaymentMethodWallet = flPaymentMethodWallet;
        this.tvPlanTitle = tvPlanTitle;
        this.tvPlanSubtitle = tvPlanSubtitle;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPlanAmount = tvPlanAmount;
        this.tvEvreRoAmount = tvEvreRoAmount;
        this.llPriceDetails = llPriceDetails;
        this.clEvreRo = clEvreRo;
        this.redirectToPlans = redirectToPlans;
        this.tvTotalLabel = tvTotalLabel;
        this.tvGrandTotal = tvGrandTotal;
        this.tvActualBaseAmount = tvActualBaseAmount;
        this.tvEvreRoActualAmount = tvEvreRoActualAmount;
        this.tvDiscount = tvDiscount;
        this.tvTermsText = tvTermsText;
        this.tvBaseWithGst = tvBaseWithGst;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
