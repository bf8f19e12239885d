/*
 * Links a SeekBar and a DecimalEditView so that each follows the other. The bar runs from 0 to
 * maxValue - minValue, and bar position plus minValue maps to text by valueType: 1 in thousands, 2
 * in tenths, 3 as is. A drag goes through onProgressChanged to applyProgressValue and
 * setInputValue; typing goes through DecimalEditView.afterTextChanged back to setProgressValue.
 * Only user drags write text, which keeps the two directions from looping.
 */
package com.calralia.paisabazar.calculator.CustomView;

import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Objects;

public final class SliderInputController implements DecimalEditView.OnCustomTextChangeListener,
        SeekBar.OnSeekBarChangeListener {

    public SeekBar slider;
    public DecimalEditView inputView;
    /**
     * Offset in bar units, used in both directions; set it before setMaxValue, which reads it to
     * size the bar.
     */
    public int minValue = 0;
    public int maxValue = 0;
    /**
     * With any value other than 1, 2 or 3, drags write no text and typed text sets progress 0.
     */
    public int valueType;
    public TextView titleView;
    public ImageView iconView;
    /**
     * Called by DecimalEditView at the start of each text change.
     */
    public ValueChangeCallback listener;
    public TextView firstTickLabel;
    public TextView secondTickLabel;
    public TextView thirdTickLabel;
    public TextView fourthTickLabel;
    public TextView fifthTickLabel;

    public SliderInputController(View view, int maxLength, int inputType, ValueChangeCallback valueChangeCallback, int valueType) {
        this.valueType = valueType;
        this.titleView = view.findViewById(R.id.title_tv);
        this.iconView = view.findViewById(R.id.slider_icon);
        this.inputView = view.findViewById(R.id.custom_slider_edit_wrapper);
        DecimalEditView decimalEditView = this.inputView;
        Objects.requireNonNull(decimalEditView);
        String hint = "";
        if (!TextUtils.isEmpty(hint)) {
            decimalEditView.setHintText(hint);
        }
        // -1 means no explicit input type: accept signed decimal digits
        if (inputType != -1) {
            decimalEditView.setInputType(inputType);
        } else {
            // Accepts digits with an optional sign and decimal point.
            decimalEditView.editText.setKeyListener(new DigitsKeyListener(true, true));
        }
        // This registration is what DecimalEditView casts back to reach the bar and value range.
        this.inputView.setCustomOnTextChangeListener(this);
        this.inputView.setMaxLength(maxLength);
        this.slider = (SeekBar) view.findViewById(R.id.slider_wrapper).findViewById(R.id.custom_seekbar);
        this.slider.setId(View.generateViewId());
        this.slider.setOnSeekBarChangeListener(this);
        SeekBar seekBar = this.slider;
        // Draws the track unbroken under the thumb.
        seekBar.setSplitTrack(false);
        this.listener = valueChangeCallback;
        this.firstTickLabel = view.findViewById(R.id.first_tick_label);
        this.secondTickLabel = view.findViewById(R.id.second_tick_label);
        this.thirdTickLabel = view.findViewById(R.id.third_tick_label);
        this.fourthTickLabel = view.findViewById(R.id.fourth_tick_label);
        this.fifthTickLabel = view.findViewById(R.id.fifth_tick_label);
    }

    /**
     * Labels run in integer quarters from 0, so a spread of 10 gives 0, 2, 4, 6, 8, and the last
     * label can fall short of the spread.
     */
    public final void updateTickLabels(int valueSpread) {
        int medianValue = (valueSpread - 0) / 4;
        firstTickLabel.setText(String.format("%s%s", 0, ""));
        secondTickLabel.setText(String.format("%s%s", 0 + medianValue, ""));
        thirdTickLabel.setText(String.format("%s%s", 0 + (medianValue * 2), ""));
        fourthTickLabel.setText(String.format("%s%s", 0 + (medianValue * 3), ""));
        fifthTickLabel.setText(String.format("%s%s", 0 + (medianValue * 4), ""));
    }

    /**
     * valueSpread is the top value: spread 100, minValue 20 and unit "%" give 20%, 40.0%, 60.0%,
     * 80.0%, 100.0%, the first without a decimal because it is formatted from an int.
     */
    public final void updateTickLabelsWithUnit(int valueSpread, int minValue, String labelUnit) {
        float medianValue = (valueSpread - minValue) / 4f;
        firstTickLabel.setText(String.format("%s%s", minValue, labelUnit));
        secondTickLabel.setText(String.format("%s%s", minValue + medianValue, labelUnit));
        thirdTickLabel.setText(String.format("%s%s", minValue + (medianValue * 2), labelUnit));
        fourthTickLabel.setText(String.format("%s%s", minValue + (medianValue * 3), labelUnit));
        fifthTickLabel.setText(String.format("%s%s", minValue + (medianValue * 4), labelUnit));
    }

    public final void showIcon() {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(R.drawable.ic_information_icon);
    }

    public final void setMaxValue(int max) {
        this.maxValue = max;
        // The bar length is the distance between the two bounds.
        this.slider.setMax(this.maxValue - this.minValue);
    }

    /**
     * Takes a value that already includes minValue: 250 becomes "250000" for type 1, 75 becomes
     * "7.5" for type 2; the new text then returns through afterTextChanged and sets the same
     * progress.
     */
    public final void applyProgressValue(int value) {
        int type = this.valueType;
        if (type == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(Integer.valueOf(value * 1000));
            setInputValue(sb.toString());
        } else if (type == 2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Float.valueOf(((float) value) / 10.0f));
            setInputValue(sb2.toString());
        } else if (type == 3) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(Integer.valueOf(value));
            setInputValue(sb3.toString());
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Adds minValue to the bar position to get the real value; typed input also moves the bar,
        // but fromUser is false then, so the text is not rewritten.
        int progress = seekBar.getProgress() + minValue;
        if (fromUser) {
            applyProgressValue(progress);
        }
    }

    public final String getValueText() {
        return inputView.getWithoutDecimal();
    }

    /**
     * Turns on the digit-grouping rewrite in the input view.
     */
    public final void enableDecimalCalculation() {
        inputView.setDecimalCalculationRequired(true);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setMaxLength(int maxLength) {
        this.inputView.setMaxLength(maxLength);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Takes raw bar units with minValue already subtracted, as afterTextChanged passes them.
     */
    public final void setProgressValue(int value) {
        this.slider.setProgress(value);
    }

    public final void clearValue() {
        // Empty text goes through afterTextChanged and moves the bar to 0.
        inputView.setText("");
    }

    public final void setInputValue(String value) {
        inputView.setText(value);
    }

    public interface ValueChangeCallback {
        void onValueChanging();
    }
}
