package app.bureau.rectify;

import android.view.View;
import android.widget.CompoundButton;

import com.calralia.paisabazar.calvafen.model.v1.PaymentPlanWithGST;

public final class PaymentPlanCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RectifyPaymentFragment fragment;
    public final PaymentPlanWithGST plan;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            fragment.binding.tvBaseAmount.setText(
                    String.format("(₹ %s + ₹ %s + GST)",
                            plan.getBaseAmount(),
                            fragment.collectionsPlan.getEvreRoPaymentPlan().getBaseAmount()));
            fragment.binding.tvTaxAmount.setText(
                    String.format("₹ %s",
                            plan.getTaxAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTaxAmount()));
            fragment.binding.tvTotalAmount.setText(
                    String.format("₹ %s",
                            plan.getTotalAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTotalAmount()));
            fragment.binding.tvPayAmount.setText(
                    String.format("₹ %s",
                            plan.getTotalAmount() + fragment.collectionsPlan.getEvreRoPaymentPlan().getTotalAmount()));
            fragment.binding.evreRoRow.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.tvBaseAmount.setText(
                    String.format("(₹ %s + GST)", plan.getBaseAmount())
            );
            fragment.binding.tvTaxAmount.setText(
                    String.format("₹ %s", plan.getTaxAmount())
            );
            fragment.binding.tvTotalAmount.setText(
                    String.format("₹ %s", plan.getTotalAmount())
            );
            fragment.binding.tvPayAmount.setText(
                    String.format("₹ %s", plan.getTotalAmount())
            );
            fragment.binding.evreRoRow.setVisibility(View.GONE);
        }
    }

    public PaymentPlanCheckListener(RectifyPaymentFragment fragment, PaymentPlanWithGST plan) {
        this.fragment = fragment;
        this.plan = plan;
    }
}
