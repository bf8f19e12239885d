/*
 * Updates the price summary in a RectifyPaymentFragment's binding whenever a check button toggles.
 * When checked, it shows this plan's amounts combined with the fragment's EvreRo plan and reveals
 * the EvreRo row. When unchecked, it shows this plan's amounts alone and hides that row.
 */
package app.bureau.rectify;

import android.view.View;
import android.widget.CompoundButton;

import com.calralia.paisabazar.calvafen.model.v1.PaymentPlanWithGST;

public final class PaymentPlanCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RectifyPaymentFragment fragment;
    public final PaymentPlanWithGST plan;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the state from the button rather than from the isChecked parameter; inside this
        // callback both hold the same value.
        if (buttonView.isChecked()) {
            fragment.binding.tvBaseWithGst.setText(
                    String.format("(₹ %s + ₹ %s + GST)",
                            plan.getBaseAmount(),
                            fragment.collectionsPlan.getEvreRoPaymentPlan().getBaseAmount()));
            fragment.binding.tvGstAmount.setText(
                    String.format("₹ %s",
                            plan.getTaxAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTaxAmount()));
            fragment.binding.tvTotalAmount.setText(
                    String.format("₹ %s",
                            plan.getTotalAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTotalAmount()));
            // The grand total repeats the total amount, so both rows always show the same figure.
            fragment.binding.tvGrandTotal.setText(
                    String.format("₹ %s",
                            plan.getTotalAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTotalAmount()));
            fragment.binding.llEvreRo.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.tvBaseWithGst.setText(
                    String.format("(₹ %s + GST)", plan.getBaseAmount())
            );
            fragment.binding.tvGstAmount.setText(
                    String.format("₹ %s", plan.getTaxAmount())
            );
            fragment.binding.tvTotalAmount.setText(
                    String.format("₹ %s", plan.getTotalAmount())
            );
            fragment.binding.tvGrandTotal.setText(
                    String.format("₹ %s", plan.getTotalAmount())
            );
            // Hiding the row keeps the layout in step with the amounts, which no longer include
            // the EvreRo plan.
            fragment.binding.llEvreRo.setVisibility(View.GONE);
        }
    }

    /**
     * fragment.binding and fragment.collectionsPlan must already be set before the button first
     * toggles, because the listener dereferences them without checks.
     */
    public PaymentPlanCheckListener(RectifyPaymentFragment fragment, PaymentPlanWithGST plan) {
        this.fragment = fragment;
        this.plan = plan;
    }
}
