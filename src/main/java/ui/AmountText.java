package ui;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Sets an amount on a price view; with strike on, the amount is shown struck through (the
 * undiscounted price next to the offer price).
 */
public final class AmountText {
    private AmountText() {
    }

    public static void setAmountText(TextView view, String amount, boolean strike) {
        view.setText(amount);
        if (strike) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }
}
