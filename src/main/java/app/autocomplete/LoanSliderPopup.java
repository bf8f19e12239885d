/*
 * Shows a full-screen popup with two seek bars, one for loan amount and one for tenure. Amounts
 * are handled in units of 10,000 and tenure in whole years. The constructor turns the string
 * limits into seek-bar ranges and starting positions, and showPopup inflates the layout, finds the
 * views and applies those values. showPopup must therefore run before any seek-bar callback.
 * Moving a bar updates its label and marks the popup changed, and releasing it notifies the
 * callback. The done button reports the final values, and dismissal is reported through
 * SliderDismissListener.
 */
package app.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.util4.CommonUtils;

public final class LoanSliderPopup implements SeekBar.OnSeekBarChangeListener {
    public TextView titleText;
    public TextView amountUnitLabel;
    public TextView tenureUnitLabel;
    public TextView tenureLabel;
    public TextView loanAmountText;
    public TextView tenureYearsText;
    public TextView totalAmountText;
    public TextView totalTenureText;
    public SeekBar amountSeek;
    public SeekBar tenureSeek;
    public int amountRange = 0;
    public int tenureRange = 0;
    public Activity activity;
    public PopupWindow popup;
    public boolean changed;
    public String maxTenureMonths, minTenureMonths, minAmountText, maxAmountText, tenureLimitText;
    public int minAmountUnits, amountProgress, tenureProgress, minTenureYears;
    public SliderCallback callback;

    public interface SliderCallback {
        void onValueChosen(String text, int minAmount);

        void onAmountReleased();

        void onTenureReleased();

        void onPopupDismissed();
    }

    /**
     * Example: minAmount "50000", maxAmount "2500000" and maxPopuloan "1000000" give
     * minAmountUnits 5, range 245 and start progress 95. minTenure "12", maxTenure "60" and
     * maxPoputenure "36" give minTenureYears 1, range 4 and progress 2. Integer division
     * truncates, so "18" months counts as 1 year, and any non-numeric string throws
     * NumberFormatException.
     */
    public LoanSliderPopup(final Activity activity, SliderCallback callback, String maxAmount, String minAmount, String maxTenure, String minTenure, String maxPopuloan, String maxPoputenure) {
        this.activity = activity;
        this.callback = callback;
        maxTenureMonths = maxTenure;
        minAmountText = minAmount;
        minTenureMonths = minTenure;
        maxAmountText = maxPopuloan;
        tenureLimitText = maxPoputenure;
        minAmountUnits = Integer.parseInt(minAmountText) / 10000;
        int maxAmountUnits = Integer.parseInt(maxAmount) / 10000;
        amountRange = maxAmountUnits - minAmountUnits;
        minTenureYears = Integer.parseInt(minTenureMonths) / 12;
        int maxTenureYears = Integer.parseInt(maxTenureMonths) / 12;
        tenureRange = maxTenureYears - minTenureYears;
        amountProgress = Integer.parseInt(maxAmountText) / 10000 - minAmountUnits;
        tenureProgress = Integer.parseInt(tenureLimitText) / 12 - minTenureYears;
    }


    /**
     * res is the popup layout. A first optional flag of true hides one view in it. The popup is
     * sized to the full display width and height.
     */
    public void showPopup(int res, boolean... param) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        FrameLayout container = activity.findViewById(2131363682);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(res, container, false);
        // Creating the PopupWindow
        popup = new PopupWindow();
        popup.setContentView(popupView);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Displaying the popup at the specified location, + offsets.
        popup.showAsDropDown(popupView, 0, 0);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(2131888361);
        if (param.length > 0 && param[0]) {
            popupView.findViewById(2131364776).setVisibility(View.GONE);
        }
        loanAmountText = popupView.findViewById(2131362417);
        tenureYearsText = popupView.findViewById(2131362416);
        amountUnitLabel = popupView.findViewById(2131363476);
        totalAmountText = popupView.findViewById(2131363454);
        tenureUnitLabel = popupView.findViewById(2131363475);
        totalTenureText = popupView.findViewById(2131363453);
        tenureLabel = popupView.findViewById(2131364104);
        titleText = popupView.findViewById(2131364105);
        amountSeek = popupView.findViewById(2131363291);
        tenureSeek = popupView.findViewById(2131364103);
        amountSeek.setMax(amountRange);
        tenureSeek.setMax(tenureRange);
        amountSeek.setSplitTrack(false);
        tenureSeek.setSplitTrack(false);
        // With 5 units, 50000/100000 gives 0.5, shown as "0.5 Lakh". "Lakhs" is used only above 1.
        float x = (float) (minAmountUnits) * 10000 / 100000;
        if (x <= 1)
            amountUnitLabel.setText(x + " Lakh");
        else
            amountUnitLabel.setText(x + " Lakhs");
        // The upper label always says "Lakhs"; for example, 250 units shows "25.0 Lakhs".
        float x1 = (float) (minAmountUnits + amountRange) * 10000 / 100000;
        totalAmountText.setText(x1 + " Lakhs");
        if (minTenureYears > 1)
            tenureUnitLabel.setText(minTenureYears + " Years");
        else
            tenureUnitLabel.setText(minTenureYears + " Year");
        totalTenureText.setText((minTenureYears + tenureRange) + " Years");
        tenureLabel.setText("Years");
        titleText.setText(activity.getResources().getString(2131888599));
        // The listeners are attached before setProgress, so these programmatic moves pass through
        // onProgressChanged with fromUser false and leave changed unset.
        amountSeek.setOnSeekBarChangeListener(this);
        tenureSeek.setOnSeekBarChangeListener(this);
        amountSeek.setProgress(amountProgress);
        x1 = (float) (minAmountUnits + amountSeek.getProgress()) * 10000 / 100000;
        loanAmountText.setText(x1 + "");
        tenureSeek.setProgress(tenureProgress);
        int x2 = minTenureYears + tenureSeek.getProgress();
        tenureYearsText.setText(x2 + "");
        Button btnDone = popupView.findViewById(2131362516);
        // A value the user moved is handed to the callback (amount in rupees, tenure in years) before closing.
        btnDone.setOnClickListener(v -> {
            // The amount is built with int arithmetic; for example, (5 + 95) * 10000 gives
            // "1000000", with tenure 1 + 2 = 3.
            if (changed && callback != null)
                callback.onValueChosen(String.valueOf((minAmountUnits + amountSeek.getProgress()) * 10000), minTenureYears + tenureSeek.getProgress());
            popup.dismiss();
        });
        popup.setOnDismissListener(new SliderDismissListener(this));


    }


    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean b) {
        if (seekbar == amountSeek) {
            float v = (float) (minAmountUnits + seekbar.getProgress()) * 10000 / 100000;
            loanAmountText.setText(v + "");
        } else if (seekbar == tenureSeek) {
            int y = (minTenureYears + seekbar.getProgress());
            tenureYearsText.setText(y + "");
        }
        if (b) {
            changed = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        if (seekbar == amountSeek) {
            if (callback != null) {
                int progress = seekbar.getProgress();
                callback.onAmountReleased();
                float v = (float) (minAmountUnits + seekbar.getProgress()) * 10000 / 100000;
                loanAmountText.setText(v + "");
            }
        } else if (seekbar == tenureSeek) {
            if (callback != null) {
                int progress = seekbar.getProgress();
                callback.onTenureReleased();
                int y = (minTenureYears + seekbar.getProgress());
                tenureYearsText.setText(y + "");
            }
        }
    }
}
