/*
 * An EditText wrapped in a LinearLayout that watches its own text. With decimal calculation on,
 * input made only of digits (after removing commas) is posted to a main-thread handler, which
 * rewrites it through CommonUtils.formatAmount and moves the cursor to the end. With a listener
 * set, which must be a SliderInputController, each edit is turned into seek bar progress according
 * to the controller's valueType, and text above the bar's range is reset to the maximum. Most
 * setters pass through to the inner EditText rather than the layout.
 */
package com.calralia.paisabazar.calculator.CustomView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import app.util4.CommonUtils;

public class DecimalEditView extends LinearLayout implements TextWatcher {

    public EditText editText;
    /**
     * Cast to SliderInputController in afterTextChanged, so any other implementation would fail
     * there with a ClassCastException.
     */
    public OnCustomTextChangeListener textChangeListener;
    public boolean decimalCalculationRequired = false;
    /**
     * Created when the field is initialised and bound to the main looper, so reformatting always
     * runs on the UI thread.
     */
    public TextUpdateHandler updateHandler = new TextUpdateHandler();

    public DecimalEditView(Context context) {
        super(context);
        initView(context);
    }

    public DecimalEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DecimalEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with no parent, which is why layout params are set by hand before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.common_edittext_custom_multiline, null);
        editText = view.findViewById(R.id.edit_view_multiline);
        // Gives each instance's inner EditText its own id, even when several of these views share
        // one layout.
        editText.setId(View.generateViewId());
        editText.addTextChangedListener(DecimalEditView.this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (textChangeListener != null) {
                    getId();
                }

            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (textChangeListener != null) {
            getId();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (textChangeListener != null) {
            getId();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (decimalCalculationRequired && editable != null && !TextUtils.isEmpty(editable.toString())) {
            String number = editable.toString().replace(",", "");
            // Only plain digit strings are reformatted: "1,00,000" becomes "100000" and passes,
            // while "12.5" or "-3" are left as typed.
            if (number.matches("[0-9]+")) {
                // Posted to the handler rather than set here, so the rewrite happens after this
                // text-change callback has returned.
                Message message = new Message();
                BigDecimal bigDecimalNumber = new BigDecimal(number);
                message.obj = bigDecimalNumber;
                updateHandler.sendMessage(message);
            }
        }

        if (textChangeListener != null && editable != null) {
            getId();
            String text = editable.toString();
            // the listener is the slider controller; keep its seek bar in step with the typed value
            SliderInputController controller = (SliderInputController) textChangeListener;
            SliderInputController.ValueChangeCallback callback = controller.listener;
            if (callback != null) {
                // The owner is told before the progress moves.
                callback.onValueChanging();
            }
            String digits = CommonUtils.removeCommas(text);
            boolean empty = TextUtils.isEmpty(digits);
            // Empty text, or a number that cannot be parsed, leaves progress at 0, so clearing the
            // field moves the bar to its start.
            int progress = 0;
            if (!empty) {
                int valueType = controller.valueType;
                if (valueType == 1) {
                    // Type 1 counts in thousands: "250000" with minValue 0 gives progress 250.
                    // Past the bar's spread, the text is reset to maxValue * 1000.
                    try {
                        progress = (int) (Long.parseLong(digits) / 1000 - controller.minValue);
                    } catch (Exception e) {
                        // malformed input leaves progress unchanged
                    }
                    int maxValue = controller.maxValue;
                    if (progress > maxValue - controller.minValue) {
                        // This setText runs afterTextChanged again with the watcher still
                        // attached: "" + max*1000 divided by 1000 gives exactly maxValue -
                        // minValue, which is not above the limit, so the reset happens once.
                        controller.setInputValue("" + (long) (maxValue * 1000));
                    }
                } else if (valueType == 2) {
                    try {
                        // Type 2 counts in tenths: "7.5" with minValue 0 gives 75; the reset text
                        // is maxValue / 10 in integer division, so a maxValue of 155 writes "15".
                        progress = (int) (Float.parseFloat(digits) * 10.0F - controller.minValue);
                    } catch (Exception e) {
                        // malformed input leaves progress unchanged
                    }
                    if (progress > controller.maxValue - controller.minValue) {
                        controller.setInputValue(new StringBuilder("").append(controller.maxValue / 10).toString());
                    }
                } else if (valueType == 3) {
                    // Type 3 uses the typed number as is, so "42" with minValue 0 gives 42.
                    try {
                        progress = Integer.parseInt(digits) - controller.minValue;
                    } catch (Exception e) {
                        // malformed input leaves progress unchanged
                    }
                    if (progress > controller.maxValue - controller.minValue) {
                        controller.setInputValue(new StringBuilder("").append(controller.maxValue).toString());
                    }
                }
            }
            // SeekBar.setProgress clamps to 0..max; as a programmatic change it reaches
            // onProgressChanged with fromUser false, so the controller does not write the text
            // back.
            controller.setProgressValue(progress);
        }
    }

    public void setCustomOnTextChangeListener(OnCustomTextChangeListener onCustomTextChangeListener) {
        this.textChangeListener = onCustomTextChangeListener;
    }

    public void setHintText(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Enables or disables and recolours only the inner EditText; the wrapping layout keeps its own
     * enabled state.
     */
    @Override
    public void setEnabled(boolean status) {
        editText.setEnabled(status);
        if (status) {
            editText.setTextColor(getResources().getColor(R.color.common_color_semi_dark));
        } else {
            editText.setTextColor(getResources().getColor(R.color.common_color_light_gray));
        }
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setFontStyle(int style) {
        editText.setTypeface(null, style);
    }

    public void setSelection(int pos) {
        editText.setSelection(pos);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Applies the drawable to the inner EditText, not to this container.
     */
    @Override
    public void setBackgroundResource(int resourceId) {
        editText.setBackgroundResource(resourceId);
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] editFilters = new InputFilter[1];
        editFilters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(editFilters);
    }

    public void setDecimalCalculationRequired(boolean isDecimalCalculationRequired) {
        this.decimalCalculationRequired = isDecimalCalculationRequired;
    }

    /**
     * Returns the text with its grouping commas removed, ready for number parsing.
     */
    public String getWithoutDecimal() {
        return CommonUtils.removeCommas(editText.getText().toString());
    }

    /**
     * Declares no methods; at runtime only a SliderInputController works here.
     */
    public interface OnCustomTextChangeListener {
    }

    class TextUpdateHandler extends Handler {
        public TextUpdateHandler() {
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(Message message) {
            // The watcher is removed for the duration of setText so the formatted text does not
            // run afterTextChanged again and post another reformat.
            DecimalEditView.this.editText.removeTextChangedListener(DecimalEditView.this);
            BigDecimal bigDecimal = (BigDecimal) message.obj;
            String formattedString = CommonUtils.formatAmount(bigDecimal);
            DecimalEditView.this.editText.setText(String.format("%s", formattedString));
            // setText moves the cursor to the start, so it is placed back at the end for further
            // typing.
            DecimalEditView.this.editText.setSelection(DecimalEditView.this.editText.getText().length());
            DecimalEditView.this.editText.addTextChangedListener(DecimalEditView.this);
        }
    }

}
